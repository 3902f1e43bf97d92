// Stand-in for the Minecraft server: EntityHorseDonkey of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityHorseDonkey extends EntityAgeable {
    public EntityHorseDonkey(World world) {
        super(world);
    }
}
