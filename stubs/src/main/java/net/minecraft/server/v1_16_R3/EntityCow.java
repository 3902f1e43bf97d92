// Stand-in for the Minecraft server: EntityCow of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityCow extends EntityAgeable {
    public EntityCow(EntityTypes<? extends EntityCow> entityType, World world) {
        super(entityType, world);
    }
}
