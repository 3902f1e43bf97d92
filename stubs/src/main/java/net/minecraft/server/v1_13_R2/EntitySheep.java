// Stand-in for the Minecraft server: EntitySheep of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntitySheep extends EntityAgeable {
    public EntitySheep(World world) {
        super(world);
    }
}
