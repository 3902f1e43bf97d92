// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.standin.StandinServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** Set by the plug-in loader while it makes the main class: description, data folder, class loader, server. */
    public static final ThreadLocal<Object[]> PENDING = new ThreadLocal<>();

    private PluginDescriptionFile description;
    private File dataFolder;
    private URLClassLoader classLoader;
    private StandinServer server;
    private Logger logger;
    private boolean enabled;
    private FileConfiguration config;

    public JavaPlugin() {
        Object[] pending = PENDING.get();
        // Bukkit throws when a JavaPlugin is not made by its plug-in class loader; here the fields
        // stay null.
        if (pending != null) {
            description = (PluginDescriptionFile) pending[0];
            dataFolder = (File) pending[1];
            classLoader = (URLClassLoader) pending[2];
            server = (StandinServer) pending[3];
            logger = server.newLogger(description.getName());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enable) {
        if (enabled != enable) {
            enabled = enable;
            if (enable) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Logger getLogger() {
        return logger;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Bukkit also uses the jar's config.yml as defaults; here only the data folder's file
            // is read.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    /** A file of the plug-in's jar, or null. */
    public InputStream getResource(String filename) {
        try {
            // findResource searches only the jar; Bukkit's getResource also asks parent loaders.
            URL url = classLoader.findResource(filename);
            if (url == null) {
                return null;
            }
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginManager().getCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }
}
