package org.bstats.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Asks the resource site's update API for the resource's latest version, off the main thread.
public class UpdateChecker {
    // The system property realisticanimals.update-url replaces this address; the resource id is appended.
    private static final String UPDATE_URL = "https://plugins.example/legacy/update.php?resource=";
    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // Hands the latest version to the consumer on the main thread; on failure logs a warning.
    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String address = System.getProperty("realisticanimals.update-url", UPDATE_URL) + resourceId;
            try {
                URLConnection connection = new URL(address).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line = reader.readLine();
                    String version = line == null ? "" : line.trim();
                    Bukkit.getScheduler().runTask(plugin, () -> consumer.accept(version));
                }
            } catch (IOException e) {
                plugin.getLogger().warning("Cannot look for updates: " + e);
            }
        });
    }
}
