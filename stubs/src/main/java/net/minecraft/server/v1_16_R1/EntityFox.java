// Stand-in for the Minecraft server: EntityFox of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public class EntityFox extends EntityAgeable {
    public EntityFox(EntityTypes<? extends EntityFox> entityType, World world) {
        super(entityType, world);
    }
}
