/*
 * Offers tab-completion suggestions for a Bukkit command, picked only by how many arguments have
 * been typed so far (one to four). Each call clears one shared list, fills it with that position's
 * fixed words and returns that same list object.
 */
package me.soldefen.rean.tabcomplete;

import java.util.ArrayList;
import java.util.List;

import me.soldefen.rean.main.ReAnMain;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class MainComplete implements TabCompleter{

	ReAnMain plugin;
	public MainComplete(ReAnMain plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * The same list is returned by every call, so each new completion overwrites the list handed
	 * out by the previous one.
	 */
	List<String> arguments = new ArrayList<String>();

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Clearing first keeps suggestions from an earlier call out of this result.
        arguments.clear();
        
        if(args.length == 4) {
	        arguments.add("disable");
	        arguments.add("enable");
	        return arguments;
        }

        if(args.length == 3) {
        	arguments.add("cmd");
        	arguments.add("animals");
        	arguments.add("desc");
        	arguments.add("mechanics");
        	arguments.add("time");
        	arguments.add("all");
        	return arguments;
        }
        
        if(args.length == 2) {
	        arguments.add("disable");
	        arguments.add("enable");
	        arguments.add("section");
	        return arguments;
        }
        
        if(args.length == 1) {
	        arguments.add("reload");
	        arguments.add("debug");
	        return arguments;
        }
        
        // Reached with zero arguments or more than four, returning the cleared, empty list.
        return arguments;

    }
}
