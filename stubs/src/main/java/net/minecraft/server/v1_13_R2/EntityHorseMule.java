// Stand-in for the Minecraft server: EntityHorseMule of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityHorseMule extends EntityAgeable {
    public EntityHorseMule(World world) {
        super(world);
    }
}
