// Stand-in for the Minecraft server: EntityChicken of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class EntityChicken extends EntityAgeable {
    public EntityChicken(World world) {
        super(world);
    }
}
