// Stand-in for the Minecraft server: EntityCow of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityCow extends EntityAgeable {
    public EntityCow(World world) {
        super(world);
    }
}
