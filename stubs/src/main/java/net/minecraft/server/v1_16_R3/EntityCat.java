// Stand-in for the Minecraft server: EntityCat of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityCat extends EntityAgeable {
    public EntityCat(EntityTypes<? extends EntityCat> entityType, World world) {
        super(entityType, world);
    }
}
