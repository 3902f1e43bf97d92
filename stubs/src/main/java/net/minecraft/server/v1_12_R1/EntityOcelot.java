// Stand-in for the Minecraft server: EntityOcelot of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityOcelot extends EntityAgeable {
    public EntityOcelot(World world) {
        super(world);
    }
}
