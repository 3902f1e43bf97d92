// Stand-in for the Minecraft server: EntityLlama of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public class EntityLlama extends EntityAgeable {
    public EntityLlama(EntityTypes<? extends EntityLlama> entityType, World world) {
        super(entityType, world);
    }
}
