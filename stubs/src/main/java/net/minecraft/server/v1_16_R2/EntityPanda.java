// Stand-in for the Minecraft server: EntityPanda of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public class EntityPanda extends EntityAgeable {
    public EntityPanda(EntityTypes<? extends EntityPanda> entityType, World world) {
        super(entityType, world);
    }
}
