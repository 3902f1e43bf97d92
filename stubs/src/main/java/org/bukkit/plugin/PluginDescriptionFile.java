// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// What plugin.yml says: name, version, main class, commands (aliases, usage) and permission defaults.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<?, ?>> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

    public PluginDescriptionFile(String yaml) {
        Map<?, ?> map = (Map<?, ?>) new Yaml(new SafeConstructor(new LoaderOptions())).load(yaml);
        // A missing key gives the text null here; Bukkit rejects a plugin.yml without name,
        // version or main.
        name = String.valueOf(map.get("name"));
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        for (Map.Entry<String, Map<?, ?>> entry : sections(map.get("commands")).entrySet()) {
            commands.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Map<?, ?>> entry : sections(map.get("permissions")).entrySet()) {
            Object def = entry.getValue().get("default");
            permissionDefaults.put(entry.getKey(), def == null ? "op" : String.valueOf(def));
        }
    }

    private static Map<String, Map<?, ?>> sections(Object value) {
        Map<String, Map<?, ?>> result = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                result.put(String.valueOf(entry.getKey()),
                        entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : Collections.emptyMap());
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public List<String> getCommandNames() {
        return new ArrayList<>(commands.keySet());
    }

    public List<String> getAliases(String command) {
        Object aliases = commands.get(command).get("aliases");
        List<String> result = new ArrayList<>();
        if (aliases instanceof List) {
            for (Object alias : (List<?>) aliases) {
                result.add(String.valueOf(alias));
            }
        } else if (aliases != null) {
            result.add(String.valueOf(aliases));
        }
        return result;
    }

    public String getUsage(String command) {
        Object usage = commands.get(command).get("usage");
        // Bukkit keeps <command> until usage is shown and then fills in the label typed, alias
        // included; here the command's name goes in at once.
        return usage == null ? "/" + command : String.valueOf(usage).replace("<command>", command);
    }

    /** The permission's default from plugin.yml (op, true, false, not op), or null when it names none. */
    public String getPermissionDefault(String permission) {
        return permissionDefaults.get(permission);
    }
}
