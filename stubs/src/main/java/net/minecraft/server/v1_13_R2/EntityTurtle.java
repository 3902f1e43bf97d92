// Stand-in for the Minecraft server: EntityTurtle of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityTurtle extends EntityAgeable {
    public EntityTurtle(World world) {
        super(world);
    }
}
