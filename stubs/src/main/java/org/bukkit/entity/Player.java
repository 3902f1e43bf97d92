// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity {
    String getDisplayName();

    boolean isSneaking();

    GameMode getGameMode();

    PlayerInventory getInventory();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
