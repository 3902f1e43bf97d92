/*
 * Keeps a static record of which players get debug messages and for which sections, and sends log
 * lines to them. Instance methods write to the same static collections, so every DebugChannel
 * shares one state. log reaches a player only when their name is enabled and their section is
 * switched on.
 */
package me.soldefen.rean.chat;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Multimap;
import com.google.common.collect.Table;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DebugChannel {
    /**
     * Names under true are enabled, and removal moves a name to false. A name added twice is
     * stored twice, and log then messages it twice.
     */
    public static Multimap<Boolean, String> debugPlayers = ArrayListMultimap.create();
    private static Table<String, String, Boolean> debugSections = HashBasedTable.create();
    public DebugChannel() {

    }

    public void addToChannel(String playername){
        debugPlayers.put(true, playername);
    }

    public void removeForChannel(String playername){
        debugPlayers.remove(true, playername);
        debugPlayers.put(false, playername);
    }

    public boolean isEnableDebugMode(String playername){
        return debugPlayers.get(true).contains(playername);
    }


    public static boolean isEnableDebugSection(String name, String section){
        // A missing cell yields false instead of unboxing null.
        if(debugSections.get(name, section) == null){
            return false;
        }

        return debugSections.get(name, section);
    }

    public void addToSection(String name, String section){
        debugSections.put(name, section, true);
    }

    public void removeForSection(String name, String section){
        debugSections.remove(name, section);
    }

    public static void log(String section, String info){
        for(String playername : debugPlayers.get(true)){
            if(isEnableDebugSection(playername, section)){
                // Colour codes are stripped from the stored name before the lookup, and offline
                // players are skipped.
                Player p = Bukkit.getPlayer(ChatColor.stripColor(playername));
                if(p != null){
                    p.sendMessage(ChatColor.GOLD + "[LOG]: " + getSectionColor(section) + info);
                }
            }
        }
    }

    /**
     * Matching ignores case, so "TIME" gives yellow, and any unlisted section gives white.
     */
    public static ChatColor getSectionColor(String sectionname){
        if(sectionname.equalsIgnoreCase("time")){
            return ChatColor.YELLOW;
        }else if(sectionname.equalsIgnoreCase("desc")){
            return ChatColor.GRAY;
        }else if(sectionname.equalsIgnoreCase("animals")){
            return ChatColor.GREEN;
        }else if(sectionname.equalsIgnoreCase("mechanics")){
            return ChatColor.LIGHT_PURPLE;
        }else if(sectionname.equalsIgnoreCase("cmd")){
            return ChatColor.BLUE;
        }else{
            return ChatColor.WHITE;
        }
    }

}
