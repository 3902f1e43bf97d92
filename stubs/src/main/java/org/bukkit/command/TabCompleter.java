// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
