// Stand-in for the Minecraft server: EntityPig of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityPig extends EntityAgeable {
    public EntityPig(EntityTypes<? extends EntityPig> entityType, World world) {
        super(entityType, world);
    }
}
