// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.entity;

public interface Animals extends LivingEntity {
    boolean canBreed();

    boolean isLoveMode();

    void setLoveModeTicks(int ticks);
}
