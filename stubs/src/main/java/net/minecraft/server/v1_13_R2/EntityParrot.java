// Stand-in for the Minecraft server: EntityParrot of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityParrot extends EntityAgeable {
    public EntityParrot(World world) {
        super(world);
    }
}
