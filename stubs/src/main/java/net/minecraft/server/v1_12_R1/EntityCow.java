// Stand-in for the Minecraft server: EntityCow of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityCow extends EntityAgeable {
    public EntityCow(World world) {
        super(world);
    }
}
