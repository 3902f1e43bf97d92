/*
 * Handles the plugin command: non-player senders get the run-as-player message, players without
 * arguments get invalid-use, and players holding rean.use can run reload.
 */
package me.soldefen.rean.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommands implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        final ReAnMain plugin = ReAnMain.getInstance();

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.colorize(plugin.getMessages().getString("run-as-player")));
            return true;
        }
        final Player p = (Player) sender;
            if (args.length < 1) {
                plugin.messager("invalid-use", p);
                return true;
            }
            // Missing permission ends silently, and since the argument check runs first, players
            // without permission still see invalid-use.
            if (!p.hasPermission("rean.use")) return true;
            if (args[0].equalsIgnoreCase("reload")) {
                plugin.reload();
                plugin.messager("config", p);
                return true;
            }

        // Unknown subcommands end here with no reply; returning true stops Bukkit from printing
        // the command's usage text.
        return true;
    }
}
