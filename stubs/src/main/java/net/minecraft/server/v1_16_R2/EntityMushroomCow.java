// Stand-in for the Minecraft server: EntityMushroomCow of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public class EntityMushroomCow extends EntityAgeable {
    public EntityMushroomCow(EntityTypes<? extends EntityMushroomCow> entityType, World world) {
        super(entityType, world);
    }
}
