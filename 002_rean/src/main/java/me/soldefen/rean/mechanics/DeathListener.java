package me.soldefen.rean.mechanics;

import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Clears the saved age data and timer of a tracked mob when it dies.
 */
public class DeathListener implements Listener {
	ReAnMain plugin;
	public DeathListener(ReAnMain plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		String uuid = e.getEntity().getUniqueId().toString();
		if(plugin.getDesc().getConfigurationSection(uuid) != null)
			{
			// get the section with the uuid of the killed mob
			if(TimeHandler.taskIdByUuid.get(uuid) != null) {
				// if the entity has a taskid then kill the timer
				plugin.getServer().getScheduler().cancelTask(TimeHandler.taskIdByUuid.get(uuid));
			}
			// remove the section
			plugin.getConfig().set(uuid, null);
			plugin.getTime().set(uuid, null);
			// Removes only the first entry holding this uuid from the type multimap.
			TimeHandler.uuidsByType.values().remove(uuid);
			}
	}

}
