/*
 * Tracks an age for each mob, keyed by uuid, with one repeating Bukkit task per mob. Each run
 * advances an hour count, splits it into years, months, weeks, days and hours, and writes these to
 * the time configuration, saving it each time. startTimer schedules the task and records it in two
 * static maps that other listeners also read and clear. onDisable stores the uuid lists by type
 * under "uuids", and initAfterRestart reads them back to restart the timers. Each run also
 * compares the age with the type's configured death time.
 */
package me.soldefen.rean.time;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.soldefen.rean.chat.DebugChannel;
import me.soldefen.rean.main.ReAnMain;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class TimeHandler{
	ReAnMain plugin;

	public TimeHandler(ReAnMain plugin) {
		this.plugin = plugin;
	}

	/**
	 * Holds the scheduler task id per mob uuid so the timer can be cancelled when the mob dies.
	 */
	public static HashMap<String, Integer> taskIdByUuid = new HashMap<String, Integer>();
	/**
	 * Groups tracked uuids by type, and is the only source onDisable saves from.
	 */
	public static Multimap<String, String> uuidsByType = ArrayListMultimap.create();

	private String[] types = {
			"bee",
			"cat",
			"chicken",
			"cow",
			"donkey",
			"fox",
			"horse",
			"llama",
			"mule",
			"mushroomcow",
			"ocelot",
			"panda",
			"parrot",
			"pig",
			"rabbit",
			"sheep",
			"turtle",
			"wolf"
	};

	public void initAfterRestart() {
		plugin.getLogger().info(" 1");
		ConfigurationSection saved = plugin.getTime().getConfigurationSection("uuids");
		// A missing "uuids" section means nothing was saved, so the loop runs over an empty list.
		for(String type : saved == null ? new ArrayList<String>() : saved.getKeys(false)) {
    		for(String uuid : saved.getStringList(type)) {
    			startTimer(uuid, type);
     		}
    	}
	}

	public void onDisable() {
		// Clears the old lists first so types with no uuids left are not kept.
		plugin.getTime().set("uuids", null);
		for(String type : TimeHandler.uuidsByType.keySet()) {
			plugin.getTime().set("uuids." + type, new ArrayList<String>(TimeHandler.uuidsByType.get(type)));
		}
		try {
			plugin.getTime().save(plugin.time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void startTimer(String uuid, String type) {
		// Converts the update interval from hours to ticks (3600 seconds, 20 ticks each), plus
		// one; 0.5 gives 36001 ticks.
		double uptime = (plugin.getConfig().getDouble("timehandler-update") * 3600 * 20) + 1;
		DebugChannel.log("time", "run task for " + uuid + " with uptime " + (uptime / 20) + " seconds");
		int taskid = new BukkitRunnable() {

			double ratio = plugin.getConfig().getDouble("realmineratio");
			// Read once when the task is created, then advanced in memory on each run.
			double raw = plugin.getTime().getDouble(uuid + ".raw");

			@Override
			public void run() {
				double hours = raw;
				Integer years = 0;
				Integer month = 0;
				Integer weeks = 0;
				Integer days = 0;

				// Splits the hour count with 24 hours a day, 7 days a week, 4 weeks a month and 12
				// months a year; raw 800 gives 33 days and 8 hours, then 4 weeks and 5 days, then
				// 1 month and 0 weeks.
				if((hours % 24) >= 0) {
					days = (int) Math.floor(hours / 24);
					hours -= (24 * days);
					if((days % 7) >= 0) {
						weeks = days / 7;
						days -= (7 * weeks);
						if((weeks % 4) >= 0) {
							month = weeks / 4;
							weeks -= (4 * month);
							if((month % 12) >= 0) {
								years = month / 12;
								month -= (12 * years);
							}
						}
					}
				}

				// The fields above come from raw before this step; with ratio 24 and interval 0.5,
				// raw grows by 12 per run.
				raw = raw + (ratio * plugin.getConfig().getDouble("timehandler-update"));

				setTime(raw, hours, days, weeks, month, years, uuid);
				checkForDeath(uuid, type);
			}
		}.runTaskTimer(plugin, 0, (int) uptime).getTaskId();
		taskIdByUuid.put(uuid, taskid);
		uuidsByType.put(type, uuid);
	}


	public static void checkForDeath(String mobuuid, String type) {
		// Compares whole stored hours with the death time in hours and scans every world for the
		// entity with this uuid.
		if(getRaw(mobuuid) > convertToRaw(ReAnMain.getInstance().getAnimset().getString(type + ".life.deathtime"))){
			for(World w : Bukkit.getServer().getWorlds()) {
				for(Entity e : w.getEntities()) {
					if(e.getUniqueId().toString().equals(mobuuid)) {
						e.playEffect(EntityEffect.DEATH);
						DebugChannel.log("time", "Entity with uuid " + mobuuid + " and type " + type + " dies");
					}
				}
			}
		}
	}

	/**
	 * The last character picks the unit and the rest is the count: "3D" gives 72 and "2W" gives
	 * 336. A month is 672 hours, and an unknown unit gives 0.
	 */
	public static int convertToRaw(String deathtime) {
		try {
			String modifier = deathtime.substring(deathtime.length() - 1);
			Integer i = Integer.parseInt(deathtime.substring(0, deathtime.length() - 1));
			if(modifier.equalsIgnoreCase("H")) {
				return i;
			}
			else if(modifier.equalsIgnoreCase("D")) {
				return i * 24;
			}
			else if(modifier.equalsIgnoreCase("W")) {
				return i * 24 * 7;
			}
			else if(modifier.equalsIgnoreCase("M")) {
				return i * 24 * 7 * 4;
			}
			else if(modifier.equalsIgnoreCase("Y")) {
				return i * 24 * 7 * 4 * 12;
			}
			return 0;
		} catch(NullPointerException e) {
			ReAnMain.getInstance().getLogger().severe("Critical error at the deathime module!");
			e.printStackTrace();
			return 0;
		}
	}

	public static int getRaw(String mobuuid) {
		return ReAnMain.getInstance().getTime().getInt(mobuuid + ".raw");
	}

	public static String getTime(String mobuuid) {
		int hours = ReAnMain.getInstance().getTime().getInt(mobuuid + ".hours");
		int days = ReAnMain.getInstance().getTime().getInt(mobuuid + ".days");
		int weeks = ReAnMain.getInstance().getTime().getInt(mobuuid + ".weeks");
		int month = ReAnMain.getInstance().getTime().getInt(mobuuid + ".month");
		int years = ReAnMain.getInstance().getTime().getInt(mobuuid + ".years");
		// Fills the message template's placeholders with the stored parts.
		String time = ReAnMain.getInstance().getMessages().getString("time.format")
				.replaceAll("%years%", String.valueOf(years))
				.replaceAll("%month%", String.valueOf(month))
				.replaceAll("%weeks%", String.valueOf(weeks))
				.replaceAll("%days%", String.valueOf(days))
				.replaceAll("%hours%", String.valueOf(hours));
		return time;
	}

	public static void setTime(double raw, double hours, int days, int weeks, int month, int years, String mobuuid) {
		// Replaces the mob's section with an empty one before the six values are written.
		ReAnMain.getInstance().getTime().createSection(mobuuid);
		ReAnMain.getInstance().getTime().set(mobuuid + ".raw", raw);
		ReAnMain.getInstance().getTime().set(mobuuid + ".hours", hours);
		ReAnMain.getInstance().getTime().set(mobuuid + ".days", days);
		ReAnMain.getInstance().getTime().set(mobuuid + ".weeks", weeks);
		ReAnMain.getInstance().getTime().set(mobuuid + ".month", month);
		ReAnMain.getInstance().getTime().set(mobuuid + ".years", years);
		try {
			ReAnMain.getInstance().getTime().save(ReAnMain.getInstance().time);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
