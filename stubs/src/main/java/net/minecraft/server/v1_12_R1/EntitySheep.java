// Stand-in for the Minecraft server: EntitySheep of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntitySheep extends EntityAgeable {
    public EntitySheep(World world) {
        super(world);
    }
}
