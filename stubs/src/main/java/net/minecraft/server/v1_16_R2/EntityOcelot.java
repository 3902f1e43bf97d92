// Stand-in for the Minecraft server: EntityOcelot of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public class EntityOcelot extends EntityAgeable {
    public EntityOcelot(EntityTypes<? extends EntityOcelot> entityType, World world) {
        super(entityType, world);
    }
}
