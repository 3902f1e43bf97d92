// Stand-in for the Minecraft server: EntityHuman of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public abstract class EntityHuman extends EntityLiving {
    /**
     * Takes an entity type here; the server's constructor takes a world and a GameProfile.
     */
    protected EntityHuman(EntityTypes<? extends EntityHuman> entityType, World world) {
        super(entityType, world);
    }
}
