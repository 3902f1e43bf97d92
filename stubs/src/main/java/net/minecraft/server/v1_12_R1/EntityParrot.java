// Stand-in for the Minecraft server: EntityParrot of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityParrot extends EntityAgeable {
    public EntityParrot(World world) {
        super(world);
    }
}
