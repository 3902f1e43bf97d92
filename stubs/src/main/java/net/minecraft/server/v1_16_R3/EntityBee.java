// Stand-in for the Minecraft server: EntityBee of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityBee extends EntityAgeable {
    public EntityBee(EntityTypes<? extends EntityBee> entityType, World world) {
        super(entityType, world);
    }
}
