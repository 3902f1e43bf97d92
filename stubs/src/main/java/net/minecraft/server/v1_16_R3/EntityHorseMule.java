// Stand-in for the Minecraft server: EntityHorseMule of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityHorseMule extends EntityAgeable {
    public EntityHorseMule(EntityTypes<? extends EntityHorseMule> entityType, World world) {
        super(entityType, world);
    }
}
