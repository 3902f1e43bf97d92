// Stand-in for the Minecraft server: EntityParrot of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityParrot extends EntityAgeable {
    public EntityParrot(EntityTypes<? extends EntityParrot> entityType, World world) {
        super(entityType, world);
    }
}
