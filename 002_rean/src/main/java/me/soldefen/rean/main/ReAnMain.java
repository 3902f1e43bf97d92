/*
 * Starts the plugin and holds its six YAML files: four settings files and two data files. On
 * enable it creates missing files and their folders, loads them, and replaces any settings file
 * whose version reads 0 with the copy bundled in the jar. It then registers the listener pair for
 * the running server version and the commands. About thirty seconds later it compares each
 * settings file's version with the bundled one, backs up any file that differs, and overwrites it.
 * Other classes reach the loaded configurations through the static instance and the getters, and
 * reload swaps in freshly parsed objects.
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
import me.soldefen.rean.mechanics.Breeding;
import me.soldefen.rean.mechanics.DeathListener;
import me.soldefen.rean.mechanics.v1_12_R1.PacketReader;
import me.soldefen.rean.tabcomplete.MainComplete;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.ChatColor;

import org.bstats.bukkit.Metrics;
import org.bstats.bukkit.UpdateChecker;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.IOUtils;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ReAnMain extends JavaPlugin {

	/**
	 * Set by setupVersion and set again by loadFromInternal to the CraftBukkit package segment
	 * such as v1_16_R3. It stays N/A if that segment cannot be read.
	 */
	private String sversion;
	public final CooldownManager cooldownManager = new CooldownManager();
	private YamlConfiguration lang;
	private YamlConfiguration desc;
	private YamlConfiguration britem;
	private YamlConfiguration animset;
	private YamlConfiguration conf;
	private YamlConfiguration tm;
	public final String[] FIELDS = {"age","gender","uniquename"};
	/**
	 * Shared by every copyFromResource call, which opens, writes and closes a new stream each
	 * time.
	 */
	private OutputStream outStream;
	private static ReAnMain instance;
	/**
	 * These paths are relative, so they resolve against the server process's working directory
	 * rather than the plugin's data folder.
	 */
	public File filedesc = new File("plugins/RealisticAnimals/data/animaldescs.yml");
	File breeditem = new File("plugins/RealisticAnimals/settings/breed_item.yml");
	public File animaset = new File("plugins/RealisticAnimals/settings/animals_settings.yml");
	File file_messages = new File("plugins/RealisticAnimals/settings/messages.yml");
	File config = new File("plugins/RealisticAnimals/settings/config.yml");
	public File time = new File("plugins/RealisticAnimals/data/time.yml");
	
	public static ReAnMain getInstance() {
		return instance;
	}
	@Override
	public void onEnable() {
		// Assigned first so getInstance returns this object for the delayed task and for any class
		// used during enabling.
		instance = this;
		initializeBlock();
		// The delay is 20*30 = 600 ticks, about thirty seconds at 20 ticks per second. The task is
		// scheduled before the version check below.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				ReAnMain plugin = ReAnMain.getInstance();
				plugin.checkFileVersions();
			}
		}, 20*30);
		// An unlisted server version disables the plugin and returns before any listener, command
		// or metrics setup.
		if(!setupVersion()) {
			getLogger().severe("Failed to setup RealisticAnimals! Running non-compatible version!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		getServer().getPluginManager().registerEvents(new DeathListener(this), this);
		getServer().getPluginManager().registerEvents(new Breeding(this), this);
		// The TimeHandler made here and the one made in onDisable are separate objects.
		new TimeHandler(this).initAfterRestart();
		this.getCommand("realisticanimals").setTabCompleter(new MainComplete(this));
		this.getCommand("animals").setExecutor(new DescCommands());
		this.getCommand("realisticanimals").setExecutor(new MainCommands());
		getLogger().info(" enabled!");
		new Metrics(this, 9168);
		// The result arrives in a callback. Any version string that differs ignoring case, newer
		// or older, logs the update warning.
		new UpdateChecker(this, 83630).getVersion(version -> {
			if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
				getLogger().info("There is not a new update available.");
			} else
				getLogger().warning(
						"There is a new update available!\nDownload it at https://plugins.example/resources/83630/");
		});
	}
	@Override
	public void onDisable() {
		new TimeHandler(this).onDisable();
		getLogger().info(" disabled!");
	}
	
	/**
	 * Returns the YAML parsed from settings/config.yml instead of JavaPlugin's own config. It is
	 * null until initializeBlock has run.
	 */
	@Override
	public YamlConfiguration getConfig() {
		return conf;
	}
	
	/**
	 * Each field gets a new object parsed from disk, so references obtained earlier keep the old
	 * contents and unsaved in-memory edits are dropped.
	 */
	public void reload() {
		tm = YamlConfiguration.loadConfiguration(time);
		britem = YamlConfiguration.loadConfiguration(breeditem);
		desc = YamlConfiguration.loadConfiguration(filedesc);
		animset = YamlConfiguration.loadConfiguration(animaset);
		lang = YamlConfiguration.loadConfiguration(file_messages);
		conf = YamlConfiguration.loadConfiguration(config);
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
	public YamlConfiguration getTime() {
		return tm;
	}
	// Checks the files, they should always exist.
		private void initializeBlock() {
			// All six files and their folders are ensured first, so the loads below always read an
			// existing, possibly empty, file.
			initializeFile("plugins/RealisticAnimals/data/animaldescs.yml");
			initializeFile("plugins/RealisticAnimals/settings/config.yml");
			initializeFile("plugins/RealisticAnimals/settings/messages.yml");
			initializeFile("plugins/RealisticAnimals/settings/animals_settings.yml");
			initializeFile("plugins/RealisticAnimals/settings/breed_item.yml");
			initializeFile("plugins/RealisticAnimals/data/time.yml");
			// Loaded now so the version checks below can read them.
			tm = YamlConfiguration.loadConfiguration(time);
			britem = YamlConfiguration.loadConfiguration(breeditem);
			desc = YamlConfiguration.loadConfiguration(filedesc);
			animset = YamlConfiguration.loadConfiguration(animaset);
			lang = YamlConfiguration.loadConfiguration(file_messages);
			conf = YamlConfiguration.loadConfiguration(config);
			// getDouble gives 0 for a missing key, so a freshly created empty file is filled from
			// the jar. Only the four settings files are checked, and the two data files stay as
			// created.
			if (getMessages().getDouble("version") == 0) {
				copyFromResource(getResource("messages.yml"), file_messages);
			}
			if (getAnimset().getDouble("version") == 0) {
				copyFromResource(getResource("animals_settings.yml"), animaset);
			}
			if (getConfig().getDouble("version") == 0) {
				copyFromResource(getResource("config.yml"), config);
			}
			if (getBritem().getDouble("version") == 0) {
				copyFromResource(getResource("breed_item.yml"), breeditem);
			}
			// Re-parses everything so the in-memory objects match any defaults just copied.
			reload();
		}
		// Initializes the folder of file in the path.
		public void initializeFile(String path) {
			// Folders are made only for a missing file. createNewFile does nothing for an existing
			// file, and an IOException is printed, not thrown.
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
	 * Turns & codes into Minecraft colour codes. For example, "&aHi" becomes green "Hi".
	 */
	public String colorize(String input){
		  return ChatColor.translateAlternateColorCodes('&',input);
	  }
		
		/**
		 * Builds a new list and leaves the input unchanged.
		 */
		public List<String> colorizeList(List<String> lore) {
			return lore.stream().map(this::colorize).collect(Collectors.toList());
	  }
	//Only for output messages.getString() to players
		public void messager(String path, Player p) {
		    // The path is a key in messages.yml, and its text is colourised before sending.
		    p.sendMessage(colorize(getMessages().getString(path)));
		}
		
		/**
		 * Sends each line of a string list from messages.yml as is, with no colorize step.
		 */
		public void listmessager(String path, Player p) {
			for(String s : getMessages().getStringList(path)) {
				p.sendMessage(s);
			}
		}
	
		/**
		 * Both texts come from messages.yml and are colourised. The fade and stay times are in
		 * ticks.
		 */
		public void titler(Player p,String titlepath,String subtitlepath,int fadeIn, int stay, int fadeOut) {
		    p.sendTitle(colorize(getMessages().getString(titlepath)),colorize(getMessages().getString(subtitlepath)),fadeIn, stay, fadeOut);
		}
		
		//Registers the listeners matching the server's version.
			private boolean setupVersion() {
		        // The fourth dot-separated part of the server class name is the version, e.g.
		        // org.bukkit.craftbukkit.v1_16_R3.CraftServer gives v1_16_R3. A shorter name
		        // leaves N/A and ends in the default branch.
		        sversion = "N/A";
		        try {
		            sversion = this.getServer().getClass().getName().split("\\.")[3];
		        } catch (ArrayIndexOutOfBoundsException e) {
		            this.getLogger().severe("Too long version name");
		            e.printStackTrace();
		        }
		        // Each supported version registers the DescListener and PacketReader from its own
		        // package. v1_12_R1 uses the imported classes.
		        switch (sversion){
		        case "v1_16_R3": 	getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_16_R3.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_16_R3.PacketReader(this), this);
		            return true;
		        case "v1_16_R2": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_16_R2.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_16_R2.PacketReader(this), this);
		            return true;
		        case "v1_16_R1": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_16_R1.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_16_R1.PacketReader(this), this);
		            return true;
		        case "v1_15_R1": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_15_R1.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_15_R1.PacketReader(this), this);
		            return true;
		        case "v1_14_R1": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_14_R1.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_14_R1.PacketReader(this), this);
		            return true;
		        case "v1_13_R2": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_13_R2.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_13_R2.PacketReader(this), this);
		            return true;
		        case "v1_13_R1": getServer().getPluginManager().registerEvents(new me.soldefen.rean.desc.v1_13_R1.DescListener(this),this);
                getServer().getPluginManager().registerEvents(new me.soldefen.rean.mechanics.v1_13_R1.PacketReader(this), this);
		            return true;
		        case "v1_12_R1":getServer().getPluginManager().registerEvents(new DescListener(this),this);
                getServer().getPluginManager().registerEvents(new PacketReader(this), this);
		            return true;
		        default:
		            return false;
		        }
		    }
			/**
			 * Sizes the buffer from available(), reads once, and overwrites the target with those
			 * bytes. Errors are printed and not rethrown.
			 */
			private void copyFromResource(InputStream resource, File target){
				    try {
				        byte[] buffer = new byte[resource.available()];
				        resource.read(buffer);
				        outStream = new FileOutputStream(target);
				        outStream.write(buffer);
				        outStream.flush();
				        outStream.close();
				    } catch (IOException e) {e.printStackTrace();}
				}
				
				// Can read internal file of the plugin as ".yml"
				public FileConfiguration loadFromInternal(String resourcename) {
					// Reads /<name>.yml from the plugin jar and copies it into a temp file removed
					// at JVM exit, then parses that file.
					InputStream input = getClass().getResourceAsStream("/" + resourcename + ".yml"); 
					File tempFile = null;
					try {
						tempFile = File.createTempFile(resourcename, ".yml");
							tempFile.deleteOnExit();
							FileOutputStream out = new FileOutputStream(tempFile);
							
							// This also overwrites the sversion field. Versions 1.12 and 1.13 copy
							// with the unrelocated commons-io IOUtils, and the others use the copy
							// bundled under CraftBukkit's libs package.
							String version = sversion = this.getServer().getClass().getName().split("\\.")[3];
							if(version.equalsIgnoreCase("v1_13_R1")||version.equalsIgnoreCase("v1_13_R2")||version.equalsIgnoreCase("v1_12_R1")) {
								org.apache.commons.io.IOUtils.copy(input, out);
							}else 
							IOUtils.copy(input, out);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							getLogger().severe("\r\n"
									+ "It looks like you used the </reload> command or something like that.>:(. Do not do it anymore.\n"
									+ " If not, please report a bug in the plugin discussion on Spigot\n"
									+ " https://forum.example/threads/462015/");
						}
					return YamlConfiguration.loadConfiguration(tempFile);
				}
				// Backs up the current file and replaces it with the internal one
				@SuppressWarnings("resource")
				private void updateCheckFailedFiles(int filenumber, double version) {
			        File oldConfig = null;
					File oldAnimaset = null;
			        File oldMessages = null;
			        File oldBreeditem = null;
			        String path = null;
			        switch(filenumber) {
			        case 0:
			        	path = "plugins/RealisticAnimals/settings/old_"+version+"_config.yml";
			        	 oldConfig = new File(path);
			        initializeFile(path); 
						try {
							InputStream current = new FileInputStream(this.config);
							copyFromResource(current, oldConfig);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					   copyFromResource(getResource("config.yml"), this.config);  
					   break;
			        case 1:
			      	path = "plugins/RealisticAnimals/settings/old_"+version+"_animals_settings.yml";
		        	oldAnimaset = new File(path);
			        initializeFile(path); 
						try {
							InputStream current = new FileInputStream(this.animaset);
							copyFromResource(current, oldAnimaset);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					   copyFromResource(getResource("animals_settings.yml"), this.animaset);  
					   break;
			        case 2:
			      	path = "plugins/RealisticAnimals/settings/old_"+version+"_messages.yml";
		        	 oldMessages = new File(path);
			        initializeFile(path); 
						try {
							InputStream current = new FileInputStream(file_messages);
							copyFromResource(current, oldMessages);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					   copyFromResource(getResource("messages.yml"), file_messages);  
					   break;
			        case 3:
			      	path = "plugins/RealisticAnimals/settings/old_"+version+"_breed_item.yml";
		        	 oldBreeditem = new File(path);
			        initializeFile(path); 
						try {
							InputStream current = new FileInputStream(this.breeditem);
							copyFromResource(current, oldBreeditem);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					   copyFromResource(getResource("breed_item.yml"), this.breeditem);  
					   break;
			        }
			        getLogger().warning("Configuration files has been changed according to current Internal plugin files!");
			        }
				// Compares the version of plugin's files with the internal ones
				private void checkFileVersions() {
					// Any difference between the bundled and loaded versions, higher or lower,
					// triggers the backup and overwrite. For example, bundled 1.3 against loaded
					// 1.2 replaces the file, and equal versions leave it alone.
					String VERS = "version";
					if(loadFromInternal("config").getDouble(VERS)!=getConfig().getDouble(VERS)) {
						getLogger().warning("File check version failed!");
						updateCheckFailedFiles(0, getConfig().getDouble(VERS));
					}
					if(loadFromInternal("animals_settings").getDouble(VERS)!=getAnimset().getDouble(VERS)) {
						getLogger().warning("File check version failed!");
						updateCheckFailedFiles(1, getAnimset().getDouble(VERS));
					}
					if(loadFromInternal("messages").getDouble(VERS)!=getMessages().getDouble(VERS)) {
						getLogger().warning("File check version failed!");
						updateCheckFailedFiles(2, getMessages().getDouble(VERS));
					}
					if(loadFromInternal("breed_item").getDouble(VERS)!=getBritem().getDouble(VERS)) {
						getLogger().warning("File check version failed!");
						updateCheckFailedFiles(3, getBritem().getDouble(VERS));
					}
				}
			  
}
