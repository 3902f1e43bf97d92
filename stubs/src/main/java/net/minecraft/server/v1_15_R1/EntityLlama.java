// Stand-in for the Minecraft server: EntityLlama of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public class EntityLlama extends EntityAgeable {
    public EntityLlama(EntityTypes<? extends EntityLlama> entityType, World world) {
        super(entityType, world);
    }
}
