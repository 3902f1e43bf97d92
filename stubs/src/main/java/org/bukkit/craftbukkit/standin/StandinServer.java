// Stand-in for the Minecraft server: version-neutral CraftBukkit behaviour shared by org.bukkit.craftbukkit.<version>.
// The server: one world, players, plug-ins from plugins/*.jar, ticks on demand, and what a player can do.
// A subclass per version (org.bukkit.craftbukkit.<version>.CraftServer) makes that version's world, players and packets.
package org.bukkit.craftbukkit.standin;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import net.minecraft.server.standin.EntityKinds;
import net.minecraft.server.standin.NmsEntity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class StandinServer implements Server {
    private final String version;
    private final PrintStream out;
    private final Logger logger = newLogger(null);
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, CraftEntityBase> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[CONSOLE] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            // Always true here; Bukkit's console, though an operator, lacks a permission whose
            // default is false.
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server of the version (v1_12_R1 ...), or, without one, a server whose class names no version. */
    public StandinServer(String version, PrintStream out) {
        this.version = version;
        this.out = out;
    }

    /** The version's server; for a version this stand-in has no classes for, a server without a version. */
    public static StandinServer create(String version, PrintStream out) {
        try {
            return (StandinServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                    .getConstructor(PrintStream.class).newInstance(out);
        } catch (ClassNotFoundException e) {
            StandinServer server = new StandinServer(null, out);
            server.getLogger().warning("No stand-in classes for server version " + version + ": the server has none");
            return server;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected StandinWorld newWorld() {
        return new StandinWorld(this);
    }

    protected NmsEntity newPlayer(StandinWorld world, String name) {
        throw new UnsupportedOperationException("a server without a version has no players");
    }

    protected Object newUseEntityPacket(int entityId) {
        throw new UnsupportedOperationException("a server without a version has no packets");
    }

    // Output

    public synchronized void print(String line) {
        out.println(line);
        out.flush();
    }

    /** Logs through the running server, or on standard output when none runs. */
    public static void log(String level, String message) {
        if (Bukkit.getServer() instanceof StandinServer) {
            ((StandinServer) Bukkit.getServer()).print("[" + level + "] " + message);
        } else {
            System.out.println("[" + level + "] " + message);
        }
    }

    /** A logger that prints "[LEVEL] [name] message" (and any exception) on the server's output. */
    public Logger newLogger(String name) {
        Logger newLogger = Logger.getAnonymousLogger();
        newLogger.setUseParentHandlers(false);
        newLogger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                StringBuilder line = new StringBuilder("[" + record.getLevel() + "] ");
                if (name != null) {
                    line.append('[').append(name).append("] ");
                }
                line.append(record.getMessage() == null ? "" : record.getMessage());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    line.append('\n').append(trace.toString().trim());
                }
                print(line.toString());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return newLogger;
    }

    // Start, stop, ticks

    /** Starts in the working directory: loads and enables plugins/*.jar. */
    public void start() {
        Bukkit.setServer(this);
        worlds.add(newWorld());
        File plugins = new File("plugins");
        keepMetricsOffline(plugins);
        pluginManager.loadPlugins(plugins);
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
        logger.info("Done: server version " + (version == null ? "none" : version));
    }

    /**
     * bStats sends statistics to bStats.org unless plugins/bStats/config.yml says enabled: false. No run here may
     * call out to a real host, so a new server folder gets that setting, as an admin would write it.
     */
    private static void keepMetricsOffline(File plugins) {
        File config = new File(plugins, "bStats/config.yml");
        if (!config.exists()) {
            config.getParentFile().mkdirs();
            try {
                Files.write(config.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        logger.info("Stopping server");
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins[i]);
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.heartbeat();
            for (World world : worlds) {
                for (Entity entity : world.getEntities()) {
                    try {
                        ((CraftEntityBase) entity).standinHandle().standinTick();
                    } catch (RuntimeException e) {
                        // A failing entity is logged and the tick goes on here; the real server
                        // stops with a crash report.
                        logger.log(Level.SEVERE, "Ticking entity " + entity, e);
                    }
                }
            }
        }
    }

    // What players and the console do

    private StandinWorld world() {
        return (StandinWorld) worlds.get(0);
    }

    public CraftEntityBase player(String name) {
        CraftEntityBase player = players.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    public CraftEntityBase entity(int id) {
        CraftEntityBase entity = world().entityById(id);
        if (entity == null) {
            throw new IllegalArgumentException("no entity #" + id);
        }
        return entity;
    }

    public Player join(String name) {
        NmsEntity handle = newPlayer(world(), name);
        handle.setPosition(0, 64, 0);
        CraftEntityBase player = handle.standinBukkit();
        handle.standinChannel().pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext context, Object packet) {
                handlePacket(player, packet);
            }
        });
        world().add(player);
        players.put(name.toLowerCase(), player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent((Player) player));
        return (Player) player;
    }

    public void quit(String name) {
        CraftEntityBase player = player(name);
        pluginManager.callEvent(new PlayerQuitEvent((Player) player));
        players.remove(name.toLowerCase());
        world().remove(player);
        print(name + " left the game");
    }

    /** What the server does with a packet that reached packet_handler: a right click interacts with the entity. */
    private void handlePacket(CraftEntityBase player, Object packet) {
        if (!packet.getClass().getSimpleName().equals("PacketPlayInUseEntity")) {
            return;
        }
        try {
            Field id = packet.getClass().getDeclaredField("a");
            id.setAccessible(true);
            CraftEntityBase clicked = world().entityById(id.getInt(packet));
            if (clicked == null) {
                return;
            }
            PlayerInteractEntityEvent event = new PlayerInteractEntityEvent((Player) player, clicked);
            pluginManager.callEvent(event);
            print(player.getName() + " interacts with " + clicked + (event.isCancelled() ? ": cancelled" : ""));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A natural spawn of a vanilla animal near the first player (or at the world's spawn). */
    public CraftEntityBase spawn(String type) {
        Location at = players.isEmpty() ? new Location(world(), 0, 64, 0)
                : players.values().iterator().next().getLocation();
        NmsEntity animal = version == null ? null
                : EntityKinds.create("net.minecraft.server." + version, type.toUpperCase(), world().standinNmsWorld());
        if (animal == null) {
            throw new IllegalArgumentException("no " + type + " animal on this server");
        }
        animal.setPosition(at.getX() + 2, at.getY(), at.getZ());
        boolean added = world().standinNmsWorld().standinAdd(animal, SpawnReason.NATURAL);
        print("Spawned " + animal.standinBukkit() + " " + animal.standinUniqueId()
                + (added ? "" : " (not added: cancelled or removed while it spawned)"));
        return animal.standinBukkit();
    }

    public void entities() {
        for (Entity entity : world().getEntities()) {
            CraftEntityBase craft = (CraftEntityBase) entity;
            print("#" + craft.getEntityId() + " " + craft.getUniqueId() + " " + craft.getType() + " "
                    + craft.standinHandle().getClass().getName());
        }
    }

    public void goals(int id) {
        CraftEntityBase entity = entity(id);
        print("Goals of " + entity + " (" + entity.standinHandle().getClass().getName() + ")");
        print(entity.standinHandle().standinDescribe());
    }

    public void click(String name, int id) {
        CraftEntityBase player = player(name);
        print(player.getName() + " right-clicks #" + id);
        player.standinHandle().standinChannel().writeInbound(newUseEntityPacket(id));
    }

    public void sneak(String name, boolean on) {
        player(name).setSneaking(on);
    }

    public void hold(String name, String material, int amount) {
        Material type = Material.matchMaterial(material);
        if (type == null) {
            throw new IllegalArgumentException("no material " + material);
        }
        player(name).getInventory().setItemInMainHand(new ItemStack(type, amount));
    }

    public void gamemode(String name, String mode) {
        player(name).setGameMode(GameMode.valueOf(mode.toUpperCase()));
    }

    public void op(String name, boolean op) {
        player(name).setOp(op);
    }

    public void perm(String name, String permission, boolean value) {
        player(name).setPermission(permission, value);
    }

    public void breed(int motherId, int fatherId, String breederName) {
        CraftEntityBase mother = entity(motherId);
        CraftEntityBase father = entity(fatherId);
        CraftEntityBase breeder = player(breederName);
        NmsEntity child = mother.standinHandle().standinCreateChild(father.standinHandle());
        if (child == null) {
            print(mother + " and " + father + " have no child");
            return;
        }
        child.setBaby(true);
        EntityBreedEvent event = new EntityBreedEvent((LivingEntity) child.standinBukkit(), (LivingEntity) mother,
                (LivingEntity) father, (LivingEntity) breeder);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            print("Breeding of " + mother + " and " + father + " cancelled");
            return;
        }
        boolean added = world().standinNmsWorld().standinAdd(child, SpawnReason.BREEDING);
        print("Born " + child.standinBukkit() + " " + child.standinUniqueId() + " " + child.getClass().getName()
                + (added ? "" : " (not added: cancelled or removed while it spawned)"));
    }

    public void kill(int id) {
        CraftEntityBase entity = entity(id);
        pluginManager.callEvent(new EntityDeathEvent((LivingEntity) entity));
        entity.remove();
        print(entity + " died");
    }

    public void move(String name) {
        CraftEntityBase player = player(name);
        PlayerMoveEvent event = new PlayerMoveEvent((Player) player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            Location from = player.getLocation();
            player.standinHandle().setPosition(from.getX() + 1, from.getY(), from.getZ());
        }
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line (without the slash) as the sender. */
    public void dispatch(CommandSender sender, String commandLine) {
        if (sender instanceof Player) {
            logger.info(sender.getName() + " issued server command: /" + commandLine);
        }
        String[] parts = commandLine.split(" ");
        PluginCommand command = pluginManager.getCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        try {
            if (!command.getPlugin().isEnabled()) {
                throw new IllegalStateException("Cannot execute command '" + parts[0] + "' in plugin "
                        + command.getPlugin().getDescription().getFullName() + " - plugin is disabled.");
            }
            CommandExecutor executor = command.getExecutor();
            if (executor == null || !executor.onCommand(sender, command, parts[0], args)) {
                // Usage lines go out as written here, and an empty usage sends one blank line;
                // Bukkit replaces <command> with the typed label and sends nothing for an empty
                // usage.
                for (String line : command.getUsage().split("\n")) {
                    sender.sendMessage(line);
                }
            }
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + parts[0] + "' in plugin "
                    + command.getPlugin().getDescription().getFullName(), e);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
        }
    }

    /** The completions of what the sender typed so far (a command line without the slash). */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(parts[0]);
        List<String> completions = null;
        // Only the set completer is asked here; Bukkit also asks the executor when it is a
        // TabCompleter. For its fallback, Bukkit keeps only the players the sender can see and
        // sorts their names.
        if (command != null && parts.length > 1 && command.getTabCompleter() != null) {
            completions = command.getTabCompleter().onTabComplete(sender, command, parts[0],
                    Arrays.copyOfRange(parts, 1, parts.length));
        }
        if (completions == null) {
            completions = new ArrayList<>();
            for (CraftEntityBase player : players.values()) {
                if (player.getName().toLowerCase().startsWith(parts[parts.length - 1].toLowerCase())) {
                    completions.add(player.getName());
                }
            }
        }
        return new ArrayList<>(completions);
    }

    // Server

    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public Player getPlayer(String name) {
        CraftEntityBase exact = players.get(name.toLowerCase());
        if (exact != null) {
            return (Player) exact;
        }
        // The first prefix match in join order wins here; CraftServer picks the player whose name
        // is closest in length to the prefix.
        for (CraftEntityBase player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return (Player) player;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A fresh copy here; CraftServer returns an unmodifiable live view of the online players.
        List<Player> online = new ArrayList<>();
        for (CraftEntityBase player : players.values()) {
            online.add((Player) player);
        }
        return online;
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public String getVersion() {
        // Names the package version after MC:, where CraftBukkit gives the Minecraft release
        // number.
        return "stand-in (MC: " + (version == null ? "none" : version) + ")";
    }

    @Override
    public boolean getOnlineMode() {
        // Always false here; CraftServer reports the online-mode setting of server.properties.
        return false;
    }
}
