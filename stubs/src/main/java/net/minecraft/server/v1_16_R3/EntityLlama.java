// Stand-in for the Minecraft server: EntityLlama of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityLlama extends EntityAgeable {
    public EntityLlama(EntityTypes<? extends EntityLlama> entityType, World world) {
        super(entityType, world);
    }
}
