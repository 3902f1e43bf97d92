/*
 * Handles the command that lets a player rename a described animal. After player, argument-count
 * and permission checks, set uniquename <id> <name> stores the name under that id in the
 * description data and saves it to the plugin's file.
 */
package me.soldefen.rean.desc;

import java.io.IOException;

import me.soldefen.rean.main.ReAnMain;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DescCommands implements CommandExecutor {
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        ReAnMain plugin = ReAnMain.getInstance();
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.colorize(plugin.getMessages().getString("run-as-player")));
            return true;
        }

        final Player p = (Player) sender;

        // At least four arguments are needed, matching set uniquename <id> <name>, where args[3]
        // is the new name.
        if (args.length <4) {
            plugin.messager("invalid-use", p);
            return true;
        }

        // Players without the permission get no reply at all.
        if (!p.hasPermission("desc.change")) {
            return true;
        }

        if (args.length == 0) {
            plugin.listmessager("help", p);
        }

        if (args[0].equalsIgnoreCase("set")) {
            if (args.length < 3) {
                plugin.messager("invalid-use", p);
                return true;
            }

            if (args[1].equalsIgnoreCase("uniquename")) {

                String id = args[2];
                char separator = plugin.getDesc().options().pathSeparator();
                // The id becomes the top-level key, so it may not be empty or contain the path
                // separator; with '.' as separator, an id a.b would write uniquename under a
                // nested section b of a.
                if (id.isEmpty() || id.indexOf(separator) >= 0) {
                    plugin.messager("invalid-use", p);
                    return true;
                }

                plugin.getDesc().set(id + ".uniquename",args[3]);

                try {
                    plugin.getDesc().save(plugin.filedesc);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                plugin.messager("set-success", p);

                return true;
            }
        }

        return true;
    }
}
