// Stand-in for the Minecraft server: EntityHorseDonkey of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityHorseDonkey extends EntityAgeable {
    public EntityHorseDonkey(World world) {
        super(world);
    }
}
