package me.soldefen.rean.mechanics;

import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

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
			if(TimeHandler.uuid_taskid.get(uuid) != null) {
				// if the entity has a taskid then kill the timer
				plugin.getServer().getScheduler().cancelTask(TimeHandler.uuid_taskid.get(uuid));
			}
			// remove the section
			plugin.getConfig().set(uuid, null);
			plugin.getTime().set(uuid, null);
			TimeHandler.type_mobuuid.values().remove(uuid);
			}
	}

}
