// Stand-in for the Minecraft server: EntityPig of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityPig extends EntityAgeable {
    public EntityPig(World world) {
        super(world);
    }
}
