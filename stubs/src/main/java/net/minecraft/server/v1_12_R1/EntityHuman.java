// Stand-in for the Minecraft server: EntityHuman of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public abstract class EntityHuman extends EntityLiving {
    protected EntityHuman(World world) {
        super(world);
    }
}
