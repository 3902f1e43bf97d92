// Stand-in for the Minecraft server: EntityMushroomCow of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityMushroomCow extends EntityAgeable {
    public EntityMushroomCow(World world) {
        super(world);
    }
}
