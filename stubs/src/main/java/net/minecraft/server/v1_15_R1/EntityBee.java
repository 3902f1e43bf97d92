// Stand-in for the Minecraft server: EntityBee of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public class EntityBee extends EntityAgeable {
    public EntityBee(EntityTypes<? extends EntityBee> entityType, World world) {
        super(entityType, world);
    }
}
