// Stand-in for the Minecraft server: EntityChicken of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public class EntityChicken extends EntityAgeable {
    public EntityChicken(EntityTypes<? extends EntityChicken> entityType, World world) {
        super(entityType, world);
    }
}
