// Stand-in for the Minecraft server: EntityRabbit of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityRabbit extends EntityAgeable {
    public EntityRabbit(EntityTypes<? extends EntityRabbit> entityType, World world) {
        super(entityType, world);
    }
}
