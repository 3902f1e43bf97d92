// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {
    List<Entity> getEntities();
}
