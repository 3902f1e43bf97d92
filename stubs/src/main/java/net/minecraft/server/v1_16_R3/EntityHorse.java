// Stand-in for the Minecraft server: EntityHorse of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityHorse extends EntityAgeable {
    public EntityHorse(EntityTypes<? extends EntityHorse> entityType, World world) {
        super(entityType, world);
    }
}
