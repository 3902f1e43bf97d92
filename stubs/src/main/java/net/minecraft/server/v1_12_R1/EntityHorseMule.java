// Stand-in for the Minecraft server: EntityHorseMule of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityHorseMule extends EntityAgeable {
    public EntityHorseMule(World world) {
        super(world);
    }
}
