// Stand-in for the Minecraft server: EntityHorseDonkey of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public class EntityHorseDonkey extends EntityAgeable {
    public EntityHorseDonkey(EntityTypes<? extends EntityHorseDonkey> entityType, World world) {
        super(entityType, world);
    }
}
