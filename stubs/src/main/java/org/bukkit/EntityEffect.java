// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit;

public enum EntityEffect {
    DEATH, LOVE_HEARTS
}
