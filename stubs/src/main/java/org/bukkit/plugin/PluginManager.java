// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// Loads plugins/*.jar, enables and disables plug-ins, registers their listeners and commands, calls events.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.standin.StandinServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final StandinServer server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    public PluginManager(StandinServer server) {
        this.server = server;
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    public void loadPlugins(File directory) {
        File[] jars = directory.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        // Plug-ins load in file-name order; Bukkit orders them by their depend and softdepend
        // entries.
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                loadPlugin(jar);
            } catch (Exception | LinkageError e) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + jar + "' in folder '" + directory + "'", e);
            }
        }
    }

    private void loadPlugin(File jar) throws IOException, ReflectiveOperationException {
        String yaml;
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            yaml = new String(readAll(in), StandardCharsets.UTF_8);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yaml);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        File dataFolder = new File(jar.getParentFile(), description.getName());
        server.getLogger().info("[" + description.getName() + "] Loading " + description.getFullName());
        JavaPlugin.PENDING.set(new Object[] {description, dataFolder, loader, server});
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } finally {
            JavaPlugin.PENDING.remove();
        }
        for (String name : description.getCommandNames()) {
            List<String> aliases = description.getAliases(name);
            PluginCommand command = new PluginCommand(name, description.getUsage(name), plugin);
            // No pluginname:label fallback label is made here, unlike Bukkit's command map.
            commands.put(name.toLowerCase(), command);
            for (String alias : aliases) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        plugins.add(plugin);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public PluginCommand getCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        // Bukkit calls PluginEnableEvent after enabling; this stub calls no event.
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", e);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName()
                    + " (Is it up to date?)", e);
        }
        server.getScheduler().cancelTasks(plugin);
        // Bukkit also unregisters the plug-in's services and messaging channels and calls
        // PluginDisableEvent; this stub does not.
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also takes declared non-public ones and
        // orders handlers by EventHandler priority.
        for (Method method : listener.getClass().getMethods()) {
            // Bukkit logs a method with a bad EventHandler signature; here it is skipped silently.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event) || !handler.plugin.isEnabled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Whether a player (op or not) has a permission: its plugin.yml default, else only ops. */
    public boolean hasPermission(String permission, boolean op) {
        for (Plugin plugin : plugins) {
            String def = plugin.getDescription().getPermissionDefault(permission);
            if (def != null) {
                switch (def.toLowerCase()) {
                    case "true":
                        return true;
                    case "false":
                        return false;
                    // Bukkit also reads notop, !operator, notadmin and similar spellings as not
                    // op; here they reach the default branch and mean op.
                    case "not op":
                    case "!op":
                        return !op;
                    default:
                        return op;
                }
            }
        }
        return op;
    }
}
