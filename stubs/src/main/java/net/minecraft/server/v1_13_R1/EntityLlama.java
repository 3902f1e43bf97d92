// Stand-in for the Minecraft server: EntityLlama of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityLlama extends EntityAgeable {
    public EntityLlama(World world) {
        super(world);
    }
}
