// Stand-in for the Minecraft server: EntityRabbit of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityRabbit extends EntityAgeable {
    public EntityRabbit(World world) {
        super(world);
    }
}
