/*
 * Handles the realisticanimals command, which ReAnMain registers to this executor, for players
 * only. After the sender and permission checks, the first argument picks reload, which re-reads
 * every YAML file and reports back, or debug. Debug turns the sender's debug flag on or off, or
 * adds or removes the sender's display name for one named section or a fixed set of five. Every
 * branch returns true, so Bukkit never prints the command's usage text.
 */
package me.soldefen.rean.main;

import me.soldefen.rean.chat.DebugChannel;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The plugin is reached through the static instance that onEnable sets, so this executor
		// holds no reference of its own.
		ReAnMain plugin = ReAnMain.getInstance();
		// Console and command blocks only get the run-as-player message from messages.yml, which
		// is sent through colorize.
		if(!(sender instanceof Player)) {
			sender.sendMessage(plugin.colorize(plugin.getMessages().getString("run-as-player")));
			return true;
		}
		Player p = (Player) sender;
		if(args.length < 1) {
			plugin.messager("invalid-use",p);
			return true;
		}else if(!p.hasPermission("rean.use")) {
			return true;
		}else if(args[0].equalsIgnoreCase("reload")) {
			plugin.reload();
			plugin.messager("config",p);
			DebugChannel.log("cmd", p.getDisplayName() + " succesfully run rean reload");
		return true;
		}else if(args[0].equalsIgnoreCase("debug")) {
			// The && binds tighter than ||, so section needs four arguments. For example, "debug
			// section time" has three and gets invalid-use, while "debug enable" with two passes.
			if(args.length < 2 || args[1].equalsIgnoreCase("section") && args.length < 4) {
				plugin.messager("invalid-use",p);
				return true;
			}
			if(args[1].equalsIgnoreCase("enable")) {
				// Every player's entry goes under the same key, true.
				DebugChannel.debugPlayers.put(true, p.getDisplayName());
				p.sendMessage("Debug enabled");
				DebugChannel.log("cmd", p.getDisplayName() + " succesfully run rean debug enable");
				return true;
			}else if(args[1].equalsIgnoreCase("disable")) {
				p.sendMessage("Debug disabled");
				DebugChannel.debugPlayers.remove(true, p.getDisplayName());
				DebugChannel.log("cmd", p.getDisplayName() + " succesfully run rean debug disable");
				return true;
			}else if (args[1].equalsIgnoreCase("section")) {
				// A new DebugChannel is made on each call, so section state must live outside this
				// object for changes to persist.
				DebugChannel db = new DebugChannel();
				String section = args[2];
				// ALL covers exactly time, desc, animals, mechanics and cmd. A fourth argument
				// other than enable or disable falls through to the single-section code below,
				// which also does not match it.
				if(section.equalsIgnoreCase("ALL")) {
					if(args[3].equalsIgnoreCase("enable")) {
					db.addToSection(p.getDisplayName(), "time");
					db.addToSection(p.getDisplayName(), "desc");
					db.addToSection(p.getDisplayName(), "animals");
					db.addToSection(p.getDisplayName(), "mechanics");
					db.addToSection(p.getDisplayName(), "cmd");
					p.sendMessage("You enabled ALL sections!");
					return true;
					}else if(args[3].equalsIgnoreCase("disable")) {
						db.removeForSection(p.getDisplayName(), "time");
						db.removeForSection(p.getDisplayName(), "desc");
						db.removeForSection(p.getDisplayName(), "animals");
						db.removeForSection(p.getDisplayName(), "mechanics");
						db.removeForSection(p.getDisplayName(), "cmd");
						p.sendMessage("You disabled ALL sections!");
						return true;
					}
				}
				// Any section name is accepted as typed, so an unknown name is still added or
				// removed.
				if(args[3].equalsIgnoreCase("enable")) {
					db.addToSection(p.getDisplayName(), section);
					p.sendMessage("You enabled "+section+" section!");
					DebugChannel.log("cmd", p.getDisplayName() + " succesfully run rean debug section "+section+" enable");
					return true;
				}else
					if(args[3].equalsIgnoreCase("disable")) {
						db.removeForSection(p.getDisplayName(), section);
						p.sendMessage("You disabled "+section+" section!");
						DebugChannel.log("cmd", p.getDisplayName() + " succesfully run rean debug section "+section+" disable");
						return true;
					}
				}
			}
		// Unknown subcommands and unmatched fourth arguments end here with no message.
		return true;
	}
}
