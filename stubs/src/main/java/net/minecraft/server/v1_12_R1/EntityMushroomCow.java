// Stand-in for the Minecraft server: EntityMushroomCow of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityMushroomCow extends EntityAgeable {
    public EntityMushroomCow(World world) {
        super(world);
    }
}
