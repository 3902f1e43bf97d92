// Stand-in for the Minecraft server: EntityCow of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityCow extends EntityAgeable {
    public EntityCow(EntityTypes<? extends EntityCow> entityType, World world) {
        super(entityType, world);
    }
}
