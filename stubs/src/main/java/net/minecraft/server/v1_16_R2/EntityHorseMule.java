// Stand-in for the Minecraft server: EntityHorseMule of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public class EntityHorseMule extends EntityAgeable {
    public EntityHorseMule(EntityTypes<? extends EntityHorseMule> entityType, World world) {
        super(entityType, world);
    }
}
