// Stand-in for the Minecraft server: EntityLlama of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityLlama extends EntityAgeable {
    public EntityLlama(World world) {
        super(world);
    }
}
