// Stand-in for the Minecraft server: EntitySheep of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntitySheep extends EntityAgeable {
    public EntitySheep(EntityTypes<? extends EntitySheep> entityType, World world) {
        super(entityType, world);
    }
}
