// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
