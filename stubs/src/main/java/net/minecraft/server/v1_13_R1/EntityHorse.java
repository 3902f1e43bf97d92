// Stand-in for the Minecraft server: EntityHorse of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityHorse extends EntityAgeable {
    public EntityHorse(World world) {
        super(world);
    }
}
