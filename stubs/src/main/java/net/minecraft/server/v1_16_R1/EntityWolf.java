// Stand-in for the Minecraft server: EntityWolf of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public class EntityWolf extends EntityAgeable {
    public EntityWolf(EntityTypes<? extends EntityWolf> entityType, World world) {
        super(entityType, world);
    }
}
