// Stand-in for the Minecraft server: EntityTurtle of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityTurtle extends EntityAgeable {
    public EntityTurtle(EntityTypes<? extends EntityTurtle> entityType, World world) {
        super(entityType, world);
    }
}
