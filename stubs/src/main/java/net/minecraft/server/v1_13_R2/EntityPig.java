// Stand-in for the Minecraft server: EntityPig of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityPig extends EntityAgeable {
    public EntityPig(World world) {
        super(world);
    }
}
