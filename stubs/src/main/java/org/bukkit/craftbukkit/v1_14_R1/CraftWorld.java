// Stand-in for the Minecraft server: CraftWorld of server version v1_14_R1.
package org.bukkit.craftbukkit.v1_14_R1;

import net.minecraft.server.standin.NmsWorld;
import net.minecraft.server.v1_14_R1.WorldServer;

import org.bukkit.craftbukkit.standin.StandinServer;
import org.bukkit.craftbukkit.standin.StandinWorld;

public class CraftWorld extends StandinWorld {
    /**
     * The server gives CraftWorld its WorldServer; this stub makes one.
     */
    private final WorldServer world = new WorldServer(this);

    public CraftWorld(StandinServer server) {
        super(server);
    }

    public WorldServer getHandle() {
        return world;
    }

    @Override
    public NmsWorld standinNmsWorld() {
        return world;
    }
}
