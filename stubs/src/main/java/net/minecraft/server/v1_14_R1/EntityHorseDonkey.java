// Stand-in for the Minecraft server: EntityHorseDonkey of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityHorseDonkey extends EntityAgeable {
    public EntityHorseDonkey(EntityTypes<? extends EntityHorseDonkey> entityType, World world) {
        super(entityType, world);
    }
}
