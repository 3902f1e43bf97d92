// Stand-in for the Minecraft server: EntityCow of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityCow extends EntityAgeable {
    public EntityCow(World world) {
        super(world);
    }
}
