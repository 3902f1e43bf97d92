// Stand-in for the Minecraft server: EntityHorseMule of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityHorseMule extends EntityAgeable {
    public EntityHorseMule(EntityTypes<? extends EntityHorseMule> entityType, World world) {
        super(entityType, world);
    }
}
