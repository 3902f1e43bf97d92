// Stand-in for the Minecraft server: EntityTurtle of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityTurtle extends EntityAgeable {
    public EntityTurtle(EntityTypes<? extends EntityTurtle> entityType, World world) {
        super(entityType, world);
    }
}
