// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// Reads and writes YAML through SnakeYAML, as Bukkit's YamlConfiguration does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.craftbukkit.standin.StandinServer;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    @Override
    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setIndent(2);
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        if (options.copyDefaults() && getDefaultSection() != null) {
            copyDefaults(getDefaultSection());
        }
        Map<String, Object> map = toMap();
        String dump = map.isEmpty() ? "" : new Yaml(new Representer(dumperOptions), dumperOptions).dump(map);
        StringBuilder header = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\n", -1)) {
                header.append("# ").append(line).append('\n');
            }
            header.append('\n');
        }
        return header + dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Invalid YAML", e);
        }
        // The file's leading comment lines are not read back into options().header() here, as
        // Bukkit's loadFromString does.
        if (input instanceof Map) {
            fromMap((Map<?, ?>) input);
        } else if (input != null) {
            throw new InvalidConfigurationException("Top level is not a Map.", null);
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException | NoSuchFileException e) {
            // a missing file gives an empty configuration
        } catch (IOException | InvalidConfigurationException e) {
            StandinServer.log("SEVERE", "Cannot load " + file + ": " + e);
        }
        return config;
    }
}
