// Stand-in for the Minecraft server: CraftServer of server version v1_16_R1.
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.PrintStream;

import net.minecraft.server.standin.NmsEntity;
import net.minecraft.server.v1_16_R1.EntityPlayer;
import net.minecraft.server.v1_16_R1.PacketPlayInUseEntity;

import org.bukkit.craftbukkit.standin.StandinServer;
import org.bukkit.craftbukkit.standin.StandinWorld;

public class CraftServer extends StandinServer {
    /**
     * Takes an output stream; CraftBukkit's takes the Minecraft server and player list.
     */
    public CraftServer(PrintStream out) {
        super("v1_16_R1", out);
    }

    @Override
    protected StandinWorld newWorld() {
        return new CraftWorld(this);
    }

    @Override
    protected NmsEntity newPlayer(StandinWorld world, String name) {
        return new EntityPlayer(((CraftWorld) world).getHandle(), name);
    }

    @Override
    protected Object newUseEntityPacket(int entityId) {
        return new PacketPlayInUseEntity(entityId);
    }
}
