// Stand-in for the Minecraft server: EntityWolf of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityWolf extends EntityAgeable {
    public EntityWolf(World world) {
        super(world);
    }
}
