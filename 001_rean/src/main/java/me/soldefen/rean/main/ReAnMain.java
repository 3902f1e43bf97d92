/*
 * Boots the plugin. It creates its YAML files under plugins/RealisticAnimals and loads five of
 * them into YamlConfiguration fields. It writes the jar's bundled copy over messages, animal
 * settings or config when their "version" reads 0. It then chooses listeners for the running
 * server build from the CraftBukkit package name, registers the commands and queues a delayed
 * check. That check compares each on-disk version with the bundled one and backs up, then
 * replaces, any file that differs. Other classes reach the loaded configurations and the message
 * helpers through the static instance.
 */
package me.soldefen.rean.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.stream.Collectors;

import me.soldefen.rean.desc.CooldownManager;
import me.soldefen.rean.desc.DescCommands;
import me.soldefen.rean.desc.v1_12_R1.DescListener;
import me.soldefen.rean.mechanics.v1_12_R1.PacketReader;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.InputStreamReader;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.Charsets;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.IOUtils;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReAnMain extends JavaPlugin {


    /**
     * Holds the CraftBukkit package segment, such as "v1_14_R1", or "N/A" when it could not be
     * read.
     */
    private String sversion;
    /**
     * One shared instance, created with the plugin object and exposed directly to other classes.
     */
    public final CooldownManager cooldownManager = new CooldownManager();
    private YamlConfiguration lang;
    private YamlConfiguration desc;
    private YamlConfiguration britem;
    private YamlConfiguration animset;
    private YamlConfiguration conf;
    public final String[] FIELDS = {"age", "gender", "uniquename"};
    /**
     * Shared by every copyFromResource call and reassigned on each write.
     */
    private OutputStream outStream;
    /**
     * Set at the start of onEnable; null until then.
     */
    private static ReAnMain instance;
    /** Data Files **/
    public File filedesc = new File("plugins/RealisticAnimals/data/animaldescs.yml");
    /** Configuration Files **/
    File breeditem = new File("plugins/RealisticAnimals/settings/breed_item.yml");
    /**
     * These paths are relative to the server's working directory and must match the strings passed
     * to initializeFile in initializeBlock.
     */
    public File animaset = new File("plugins/RealisticAnimals/settings/animals_settings.yml");
    File file_messages = new File("plugins/RealisticAnimals/settings/messages.yml");
    File config = new File("plugins/RealisticAnimals/settings/config.yml");

    /**
     * Returns null if called before onEnable has run.
     */
    public static ReAnMain getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        // Runs before setupVersion, so the files exist and are loaded before any listener or
        // command can read them, even if the plugin then disables itself.
        initializeBlock();

        // Compare on-disk file versions with the bundled ones after 30 seconds
        getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                final ReAnMain plugin = ReAnMain.getInstance();
                // The task was scheduled as sync, so this check runs on the main server thread.
                plugin.checkFileVersions();
            }
        }, 600L);


        // setupVersion registers the listeners as a side effect. On an unknown build the plugin
        // disables itself here and the commands are never bound.
        if (!setupVersion()) {
            getLogger().severe("Failed to setup RealisticAnimals! Running non-compatible version!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        // Both command names must be declared in plugin.yml, or getCommand returns null.
        getCommand("animals").setExecutor(new DescCommands());
        getCommand("realisticanimals").setExecutor(new MainCommands());
        getLogger().info(" enabled!");

        new Metrics(this, 9168);

        new UpdateChecker(this, 83630).getVersion(version -> {
            // Any difference from the remote version string counts as an update, including a
            // remote version older than the installed one.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                this.getLogger().info("There is not a new update available.");
            } else {
                this.getLogger().warning("There is a new update available!\nDownload it at https://www.spigotmc.org/resources/realisticanimals.83630/");

            }
        });
    }

    /**
     * Overrides JavaPlugin so callers get settings/config.yml rather than the default data-folder
     * config; null before initializeBlock runs.
     */
    @Override
    public YamlConfiguration getConfig() {
        return conf;
    }

    /**
     * Sets the jar-bundled files as defaults, so keys missing on disk fall back to bundled values.
     * Files are not re-read from disk. A missing config.yml resource returns early and skips the
     * message and animal defaults as well. Breed item and description data get no defaults.
     */
    public void reload() {
        InputStream defConfigStream = getResource("config.yml");
        if (defConfigStream == null) return;
        getConfig().setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, Charsets.UTF_8)));

        InputStream defMessageStream = getResource("messages.yml");
        if (defMessageStream == null) return;
        getMessages().setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defMessageStream, Charsets.UTF_8)));

        InputStream defAnimSetStream = getResource("animals_settings.yml");
        if (defAnimSetStream == null) return;
        getAnimset().setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defAnimSetStream, Charsets.UTF_8)));
    }

    public FileConfiguration getMessages() {
        return lang;
    }

    public YamlConfiguration getDesc() {
        return desc;
    }

    public YamlConfiguration getBritem() {
        return britem;
    }

    public YamlConfiguration getAnimset() {
        return animset;
    }

    /**
     * The order is create the files, load them, overwrite any zero-version files, then set
     * defaults. The fields keep what was loaded before the overwrite, so copied contents reach
     * memory only through the defaults set in reload.
     */
    private void initializeBlock() {

        initializeFile("plugins/RealisticAnimals/data/animaldescs.yml");
        initializeFile("plugins/RealisticAnimals/settings/config.yml");
        initializeFile("plugins/RealisticAnimals/settings/messages.yml");
        initializeFile("plugins/RealisticAnimals/settings/animals_settings.yml");
        initializeFile("plugins/RealisticAnimals/settings/breed_item.yml");

        this.britem = YamlConfiguration.loadConfiguration(breeditem);
        this.desc = YamlConfiguration.loadConfiguration(filedesc);
        this.animset = YamlConfiguration.loadConfiguration(animaset);
        this.lang = YamlConfiguration.loadConfiguration(file_messages);
        this.conf = YamlConfiguration.loadConfiguration(config);

        // getDouble gives 0 when the key is absent. A freshly created empty messages.yml has no
        // version, reads 0 and is replaced by the bundled file.
        if (getMessages().getDouble("version") == 0) {
            copyFromResource(getResource("messages.yml"), file_messages);
        }

        if (getAnimset().getDouble("version") == 0) {
            copyFromResource(getResource("animals_settings.yml"), animaset);
        }

        if (getConfig().getDouble("version") == 0) {
            copyFromResource(getResource("config.yml"), config);
        }

        reload();
    }

    /**
     * Creates the parent directories for a missing file, then an empty file; createNewFile leaves
     * an existing file untouched.
     */
    public void initializeFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns '&' codes into Minecraft colour codes, so "&aHi" becomes green "Hi".
     */
    public String colorize(String input) {
        return ChatColor.translateAlternateColorCodes('&', input);
    }

    /**
     * Returns a new list; the input list is not changed.
     */
    public List<String> colorizeList(List<String> lore) {
        return lore.stream().map(this::colorize).collect(Collectors.toList());
    }

    @Override
    public void onDisable() {

        getLogger().info(" disabled!");
    }

    /**
     * Looks the path up in the messages config, where a missing key falls back to the bundled
     * default set in reload.
     */
    public void messager(final String path, final Player p) {
        p.sendMessage(colorize(getMessages().getString(path)));
    }

    /**
     * Unlike messager, these lines are sent without passing through colorize.
     */
    public void listmessager(final String path, final Player p) {
        for (String s : getMessages().getStringList(path)) {
            p.sendMessage(s);
        }
    }

    /**
     * fadeIn, stay and fadeOut are in server ticks, as Bukkit's sendTitle expects.
     */
    public void titler(final Player p, final String titlepath, final String subtitlepath, int fadeIn, int stay, int fadeOut) {
        p.sendTitle(colorize(getMessages().getString(titlepath)), colorize(getMessages().getString(subtitlepath)), fadeIn, stay, fadeOut);
    }

    /**
     * The server class name, such as org.bukkit.craftbukkit.v1_16_R2.CraftServer, split on dots
     * gives the build segment at index 3.
     */
    private boolean setupVersion() {
        this.sversion = "N/A";
        try {
            // A class name with fewer than four segments throws here. sversion then stays "N/A",
            // matches no case and the method returns false.
            this.sversion = Bukkit.getServer().getClass().getName().split("\\.")[3];
        } catch (ArrayIndexOutOfBoundsException e) {
            getLogger().severe("Too long version name");
            e.printStackTrace();
        }

        // Each supported build registers a description listener and a packet reader from its own
        // build package. Builds not listed, such as v1_16_R1 or v1_16_R3, fall through to false.
        switch (sversion) {
            case "v1_12_R1":
                getServer().getPluginManager().registerEvents(new DescListener(this), this);
                getServer().getPluginManager().registerEvents(new PacketReader(this), this);
                return true;

            case "v1_13_R1":
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_13_R1.DescListener(this), this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_13_R1.PacketReader(this), this);
                return true;

            case "v1_13_R2":
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_13_R2.DescListener(this), this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_13_R2.PacketReader(this), this);
                return true;

            case "v1_14_R1":
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_14_R1.DescListener(this), this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_14_R1.PacketReader(this), this);
                return true;

            case "v1_15_R1":
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_15_R1.DescListener(this), this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_15_R1.PacketReader(this), this);
                return true;

            case "v1_16_R2":
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_16_R2.DescListener(this), this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_16_R2.PacketReader(this), this);
                return true;

        }
        return false;
    }

    /**
     * Sizes the buffer from available(), fills it with a single read and then overwrites target
     * with those bytes.
     */
    private void copyFromResource(InputStream resource, File target) {
        try {
            byte[] buffer = new byte[resource.available()];
            resource.read(buffer);

            outStream = new FileOutputStream(target);
            outStream.write(buffer);
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the jar resource "/<name>.yml" into a temp file that is deleted on JVM exit, then
     * parses that file. A missing resource surfaces as the NullPointerException handled below.
     */
    public FileConfiguration loadFromInternal(String resourcename) {
        InputStream input = getClass().getResourceAsStream("/" + resourcename + ".yml");
        File tempFile = null;
        try {
            tempFile = File.createTempFile(resourcename, ".yml");
            tempFile.deleteOnExit();
            FileOutputStream out = new FileOutputStream(tempFile);
            IOUtils.copy(input, out);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            getLogger().severe("\r\n" +
                    "It looks like you used the </reload> command or something like that.>:(. Do not do it anymore.\n" +
                    " Never. If not, please report a bug in the plugin discussion on Spigot\n" +
                    " https://www.spigotmc.org/threads/realisticanimals.462015/");
        }
        return YamlConfiguration.loadConfiguration(tempFile);
    }

    /**
     * filenumber 0 is config, 1 is animal settings and 2 is messages; any other number only logs
     * the warning. The backup name carries the on-disk version, so version 1.2 gives
     * old_1.2_config.yml. The in-memory configuration is not reloaded afterwards.
     */
    private void updateCheckFailedFiles(final int filenumber, final double version) {
        String path = null;
        switch (filenumber) {
            case 0:
                path = "plugins/RealisticAnimals/settings/old_" + version + "_config.yml";
                File oldConfig = new File(path);
                initializeFile(path);

                InputStream currentConfig = null;
                try {
                    // If the current file cannot be opened, the backup stays empty, but the
                    // bundled copy still overwrites the live file below.
                    currentConfig = new FileInputStream(config);
                    copyFromResource(currentConfig, oldConfig);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                copyFromResource(getResource("config.yml"), config);
                break;

            case 1:
                path = "plugins/RealisticAnimals/settings/old_" + version + "_animals_settings.yml";
                File oldAnimaset = new File(path);
                initializeFile(path);

                InputStream currentAnimaset = null;
                try {
                    currentAnimaset = new FileInputStream(animaset);
                    copyFromResource(currentAnimaset, oldAnimaset);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                copyFromResource(getResource("animals_settings.yml"), animaset);
                break;

            case 2:
                path = "plugins/RealisticAnimals/settings/old_" + version + "_messages.yml";
                File oldMessages = new File(path);
                initializeFile(path);

                InputStream currentMessages = null;
                try {
                    currentMessages = new FileInputStream(file_messages);
                    copyFromResource(currentMessages, oldMessages);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                copyFromResource(getResource("messages.yml"), file_messages);
                break;

        }
        getLogger().warning("Configuration files has been changed according to current Internal plugin files!");
    }

    /**
     * Reads the on-disk versions from the already loaded configurations. Any inequality in either
     * direction triggers a replacement, so 1.1 on disk against 1.0 bundled is replaced just as 1.0
     * against 1.1 would be.
     */
    private void checkFileVersions() {
        String VERS = "version";
        double configVersion = getConfig().getDouble(VERS);
        double animsetVersion = getAnimset().getDouble(VERS);
        double messagesVersion = getMessages().getDouble(VERS);

        // Each bundled file is extracted and parsed separately, just before its own comparison.
        final double internalConfigVersion = this.loadFromInternal("config").getDouble(VERS);
        if (internalConfigVersion != configVersion) {
            this.getLogger().warning("File check version failed!");
            updateCheckFailedFiles(0, this.getConfig().getDouble(VERS));
        }
        final double internalAnimsetVersion = this.loadFromInternal("animals_settings").getDouble(VERS);
        if (internalAnimsetVersion != animsetVersion) {
            this.getLogger().warning("File check version failed!");
            updateCheckFailedFiles(1, this.getAnimset().getDouble(VERS));
        }
        final double internalMessagesVersion = this.loadFromInternal("messages").getDouble(VERS);
        if (internalMessagesVersion != messagesVersion) {
            this.getLogger().warning("File check version failed!");
            updateCheckFailedFiles(2, this.getMessages().getDouble(VERS));
        }
    }
}
