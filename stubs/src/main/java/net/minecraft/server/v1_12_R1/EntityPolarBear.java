// Stand-in for the Minecraft server: EntityPolarBear of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityPolarBear extends EntityAgeable {
    public EntityPolarBear(World world) {
        super(world);
    }
}
