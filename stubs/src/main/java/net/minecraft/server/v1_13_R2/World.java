// Stand-in for the Minecraft server: World of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

import net.minecraft.server.standin.NmsWorld;

import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

public abstract class World extends NmsWorld {
    protected World(CraftWorld world) {
        super(world);
    }

    public CraftWorld getWorld() {
        return (CraftWorld) standinBukkitWorld();
    }
}
