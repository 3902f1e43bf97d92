/*
 * Binds the shared packet reader to server version 1.15. It reaches a player's Netty channel
 * through the CraftBukkit handle's connection, and passes each right click, with the clicked
 * entity's uuid string, to a new DescListener.
 */
package me.soldefen.rean.mechanics.v1_15_R1;

import io.netty.channel.Channel;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketReader extends me.soldefen.rean.mechanics.PacketReader {
    public PacketReader(ReAnMain plugin) {
        super(plugin);
    }

    @Override
    protected Channel getChannel(Player p) {
        return ((CraftPlayer) p).getHandle().playerConnection.networkManager.channel;
    }

    @Override
    protected void onRightClick(Player p, String uuid) {
        new DescListener(plugin).onPlayerRightClickAnimals(p, uuid);
    }
}
