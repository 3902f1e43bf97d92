/*
 * Sets up the plugin when it is enabled. It creates the settings and data folders and their YAML
 * files, loads those files and messages.yml into configurations, and registers the command
 * executors and event listeners, each given this instance. Other classes read the loaded
 * configurations through the getters. The helper methods send player text by looking up a path in
 * messages.yml and translating '&' colour codes. The configuration fields are filled only in
 * onEnable, so the getters return null before it runs.
 */
package me.soldefen.rean.main;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import me.soldefen.rean.desc.CooldownManager;
import me.soldefen.rean.desc.DescCommands;
import me.soldefen.rean.desc.DescListener;
import me.soldefen.rean.mechanics.PacketReader;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReAnMain extends JavaPlugin {
    ReAnMain plugin;
    /**
     * Created once per plugin instance and public, so every class holding this instance reads the
     * same manager.
     */
    public final CooldownManager cooldownManager = new CooldownManager();

    private YamlConfiguration lang;

    private YamlConfiguration desc;
    private YamlConfiguration britem;

    public final String[] FIELDS = {
            "age",
            "gender",
            "uniquename",
    };

    /**
     * Folders and files are created before the loads, so each load reads an existing, possibly
     * empty, file and yields an empty configuration rather than failing.
     */
    public void onEnable(){
        this.saveDefaultConfig();
        this.initializeBlock();
        // These paths are relative to the server's working directory, while messages.yml below is
        // resolved against the plugin's data folder.
        File filedesc = new File("plugins/RealisticAnimals/data/animaldescs.yml");
        File breeditem = new File("plugins/RealisticAnimals/settings/breed_item.yml");
        britem = YamlConfiguration.loadConfiguration(breeditem);
        desc = YamlConfiguration.loadConfiguration(filedesc);
        final File file_messages = new File(this.getDataFolder(), "messages.yml");
        lang = YamlConfiguration.loadConfiguration(file_messages);
        this.getCommand("animals").setExecutor(new DescCommands(this));
        this.getCommand("rean").setExecutor(new MainCommands(this));
        this.getServer().getPluginManager().registerEvents(new DescListener(this), this);
        this.getServer().getPluginManager().registerEvents(new PacketReader(this), this);
        if (!file_messages.exists()) {
            this.saveResource("messages.yml", false);
        }
        this.getLogger().info(" enabled!");
    }
    public FileConfiguration getMessages() {
        return lang;
    }
    public YamlConfiguration getDesc(){
        return desc;
    }
    public YamlConfiguration getBritem(){ return britem; }
    /**
     * Directories come first because createNewFile throws an IOException when the parent directory
     * does not exist.
     */
    private void initializeBlock(){
        initializeDir("plugins/RealisticAnimals/settings");
        initializeDir("plugins/RealisticAnimals/data");
        initializeFile("plugins/RealisticAnimals/data/animaldescs.yml");
        initializeFile("plugins/RealisticAnimals/settings/breed_item.yml");
    }
    /**
     * An existing file is left untouched, and an IOException is only printed, not rethrown, so
     * startup carries on.
     */
    public void initializeFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * mkdir creates only the last path element, so the parent must already exist; its boolean
     * result is ignored.
     */
    public void initializeDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Turns '&' codes into Minecraft colour codes, so "&aHi" shows as green "Hi".
     */
    public String colorize(String input){
        return ChatColor.translateAlternateColorCodes('&',input);
    }
    public List<String> colorizeList(List<String> lore) {
        return lore.stream().map(this::colorize).collect(Collectors.toList());
    }
    public void onDisable(){
        this.getLogger().info(" disabled!");
    }

    /**
     * A path missing from messages.yml makes getString return null.
     */
    public void messager(String path, Player p){
        p.sendMessage(colorize(getMessages().getString(path)));
    }
    /**
     * Each entry in the list is sent as a separate chat line, with no colour translation.
     */
    public void listmessager(String path, Player p){
        for(String s : getMessages().getStringList(path)){
            p.sendMessage(s);
        }
    }
    /**
     * As in Bukkit's sendTitle, fadeIn, stay and fadeOut are measured in server ticks.
     */
    public void titler(Player p, String titlepath, String subtitlepath, int fadeIn, int stay, int fadeOut){
        p.sendTitle(colorize(getMessages().getString(titlepath)), colorize(getMessages().getString(subtitlepath)), fadeIn, stay, fadeOut);
    }
}
