// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE
}
