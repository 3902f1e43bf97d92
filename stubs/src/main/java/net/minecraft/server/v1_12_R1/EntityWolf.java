// Stand-in for the Minecraft server: EntityWolf of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityWolf extends EntityAgeable {
    public EntityWolf(World world) {
        super(world);
    }
}
