// Stand-in for the Minecraft server: EntityPig of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityPig extends EntityAgeable {
    public EntityPig(World world) {
        super(world);
    }
}
