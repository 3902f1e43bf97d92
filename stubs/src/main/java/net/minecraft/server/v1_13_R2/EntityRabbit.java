// Stand-in for the Minecraft server: EntityRabbit of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityRabbit extends EntityAgeable {
    public EntityRabbit(World world) {
        super(world);
    }
}
