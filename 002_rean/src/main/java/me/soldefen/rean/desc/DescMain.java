/*
 * Plugin subclass that only stores the ReAnMain instance passed to its constructor.
 */
package me.soldefen.rean.desc;

import me.soldefen.rean.main.ReAnMain;

import org.bukkit.plugin.java.JavaPlugin;

public class DescMain extends JavaPlugin {
    DescMain main;
    ReAnMain plugin;
    public DescMain(ReAnMain plugin){
        this.plugin = plugin;
    }
}
