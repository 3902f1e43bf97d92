// Stand-in for the Minecraft server: World of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.NmsWorld;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public abstract class World extends NmsWorld {
    protected World(CraftWorld world) {
        super(world);
    }

    public CraftWorld getWorld() {
        return (CraftWorld) standinBukkitWorld();
    }
}
