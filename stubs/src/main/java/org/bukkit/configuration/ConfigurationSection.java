// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// A section of a configuration: values under dotted paths, as Bukkit's MemorySection keeps them.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private ConfigurationSection defaults;

    protected char separator() {
        // Fixed here; Bukkit takes the separator from the root's options, where it can be changed.
        return '.';
    }

    /**
     * An empty path is looked up as an empty key here; MemorySection returns the section itself.
     */
    public Object get(String path) {
        Object value = find(path);
        if (value == null && defaults != null) {
            value = defaults.get(path);
        }
        return value;
    }

    private Object find(String path) {
        ConfigurationSection section = this;
        String[] keys = split(path);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.values.get(keys[i]);
            if (!(child instanceof ConfigurationSection)) {
                return null;
            }
            section = (ConfigurationSection) child;
        }
        return section.values.get(keys[keys.length - 1]);
    }

    private String[] split(String path) {
        return path.split(java.util.regex.Pattern.quote(String.valueOf(separator())), -1);
    }

    public void set(String path, Object value) {
        ConfigurationSection section = this;
        String[] keys = split(path);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.values.get(keys[i]);
            if (!(child instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                child = new ConfigurationSection();
                section.values.put(keys[i], child);
            }
            section = (ConfigurationSection) child;
        }
        if (value == null) {
            section.values.remove(keys[keys.length - 1]);
        } else {
            section.values.put(keys[keys.length - 1], value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** The keys of this section; deep, those of its sections too, as dotted paths. */
    public Set<String> getKeys(boolean deep) {
        // Default keys are never listed here; MemorySection adds them when copyDefaults is on.
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection) {
                for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + separator() + key);
                }
            }
        }
        return keys;
    }

    public boolean isSet(String path) {
        // Defaults never count here; MemorySection counts them when copyDefaults is on.
        return find(path) != null;
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection();
        }
        defaults.set(path, value);
    }

    protected ConfigurationSection getDefaultSection() {
        return defaults;
    }

    public String getString(String path) {
        Object value = get(path);
        return value != null ? value.toString() : null;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof String || element instanceof Number || element instanceof Boolean
                        || element instanceof Character) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }

    /** The values as plain maps, for writing out; sections become maps. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        }
        return map;
    }

    /** Takes values read from a file: maps become sections. */
    protected void fromMap(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                createSection(key).fromMap((Map<?, ?>) entry.getValue());
            } else {
                values.put(key, entry.getValue());
            }
        }
    }

    /** Copies each default that has no value of its own into this section. */
    protected void copyDefaults(ConfigurationSection from) {
        for (Map.Entry<String, Object> entry : from.values.entrySet()) {
            Object own = values.get(entry.getKey());
            if (entry.getValue() instanceof ConfigurationSection) {
                ConfigurationSection target = own instanceof ConfigurationSection ? (ConfigurationSection) own
                        : createSection(entry.getKey());
                target.copyDefaults((ConfigurationSection) entry.getValue());
            } else if (own == null) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
