/*
 * Keeps per-animal descriptions and custom animal behaviour for this server version. Spawned
 * animals of listed types that have no stored description are swapped for the plugin's own entity
 * classes. A right-click routed to onPlayerRightClickAnimals fills or refreshes a section keyed by
 * the entity's UUID string in the plugin's description YAML, then sends a clickable chat card
 * built from the "on-right-click" template. descInitializer must run before playerSender so the
 * placeholders have stored values. Breeding is separately limited to configured items and amounts.
 */
package me.soldefen.rean.desc.v1_13_R1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_13_R1.Chicken;
import me.soldefen.rean.animals.v1_13_R1.Cow;
import me.soldefen.rean.animals.v1_13_R1.Donkey;
import me.soldefen.rean.animals.v1_13_R1.Horse;
import me.soldefen.rean.animals.v1_13_R1.Llama;
import me.soldefen.rean.animals.v1_13_R1.Mule;
import me.soldefen.rean.animals.v1_13_R1.Mushroomcow;
import me.soldefen.rean.animals.v1_13_R1.Ocelot;
import me.soldefen.rean.animals.v1_13_R1.Parrot;
import me.soldefen.rean.animals.v1_13_R1.Pig;
import me.soldefen.rean.animals.v1_13_R1.Rabbit;
import me.soldefen.rean.animals.v1_13_R1.Sheep;
import me.soldefen.rean.animals.v1_13_R1.Turtle;
import me.soldefen.rean.animals.v1_13_R1.Wolf;
import me.soldefen.rean.chat.DebugChannel;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_13_R1.EntityLiving;
import net.minecraft.server.v1_13_R1.WorldServer;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DescListener implements Listener  {
	
	/**
	 * Source of the config, description store, breed settings and cooldown manager that the
	 * handlers read.
	 */
	ReAnMain plugin;
	DescMain main;
	public DescListener(ReAnMain plugin) {
		this.plugin = plugin;
	}
	
	public DescListener(DescMain main) {
		this.main = main;
	}
	
	/**
	 * Strings shorter than 10 characters are ignored. A new section only gets the fields whose
	 * placeholder appears in the template, and is then saved to disk. If a template holds
	 * "%gender%" on two lines, gender is drawn twice and the second draw wins. An existing section
	 * only has its age recomputed in memory, with no save here.
	 */
	public void descInitializer(String uuid) {
		if(uuid.length() < 10) {
			return;
		}
		YamlConfiguration desc = plugin.getDesc();
		if(desc.getConfigurationSection(uuid) == null) {
			Random random = new Random();
			List<String> lis = plugin.getConfig().getStringList("on-right-click");
			desc.createSection(uuid);
			for(String li : lis) {
				if(li.contains("%gender%")) {

				if(random.nextBoolean()) {
					desc.set(uuid+".gender", "Male");
				}
				else {
					desc.set(uuid+".gender", "Female");
				}
			}
			if(li.contains("%age%")) {
				desc.set(uuid+".age", TimeHandler.getTime(uuid));
			}
			if(li.contains("%uniquename%")) {
				desc.set(uuid+".uniquename", uuid);
			}
			}
			try {
				desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Clearing the key first drops the old value before the fresh age is written.
			desc.set(uuid+".age", null);
			desc.set(uuid+".age", TimeHandler.getTime(uuid));
		}
		DebugChannel.log("desc", "init desc for " + uuid);
	}
	
	/**
	 * Each template line has every known field placeholder replaced with the stored value; a
	 * missing value is printed as "null" through String.valueOf.
	 */
	public void playerSender(Player p, String uuid) {
		ArrayList<String> sendList = new ArrayList<String>();
		ArrayList<net.md_5.bungee.api.chat.TextComponent> sendFirst = new ArrayList<net.md_5.bungee.api.chat.TextComponent>();
		YamlConfiguration desc = plugin.getDesc();
		List<String> lis = plugin.getConfig().getStringList("on-right-click");
		for(String li : lis) {
			sendList.add(li);
			for(String field : plugin.FIELDS) {
				if(li.contains("%"+field+"%")) {
					String replaced = li.replace("%"+field+"%", String.valueOf(desc.getString(uuid+"."+field)));
					sendList.remove(li);
					sendList.add(replaced);
					// Reassigning li makes the next field substitute into the already replaced
					// text, so "%uniquename% (%gender%)" gets both values.
					li = replaced;
				}
			}
		}
		for(String sl : sendList) {
			// The trailing newline puts one template line per row once the parts are joined, and
			// every row carries the same hover text and a click that pre-fills the rename command
			// for this UUID.
			net.md_5.bungee.api.chat.TextComponent component = new net.md_5.bungee.api.chat.TextComponent(plugin.colorize(sl) + "\n");
			net.md_5.bungee.api.chat.TextComponent show = new net.md_5.bungee.api.chat.TextComponent("Click to change unique name");
			component.setHoverEvent(new net.md_5.bungee.api.chat.HoverEvent(net.md_5.bungee.api.chat.HoverEvent.Action.SHOW_TEXT, new net.md_5.bungee.api.chat.ComponentBuilder(show).create()));
			component.setClickEvent(new net.md_5.bungee.api.chat.ClickEvent(net.md_5.bungee.api.chat.ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + uuid));
			sendFirst.add(component);
		}
		// An empty parent component collects the rows so the card arrives as a single chat
		// message.
		net.md_5.bungee.api.chat.TextComponent finalM = new net.md_5.bungee.api.chat.TextComponent();
		for(net.md_5.bungee.api.chat.TextComponent message : sendFirst) {
			finalM.addExtra(message);
		}
		p.spigot().sendMessage(finalM);
		DebugChannel.log("desc", "send desc for "+uuid+" to "+p.getDisplayName());
	}
	
	@EventHandler
	public void initAnimBySpawn(CreatureSpawnEvent e) {
		if(!plugin.getConfig().getBoolean("better-mob-ai.enabled")) { return; }
		if(!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) { return; }
		if(e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CUSTOM)) { return; }
		Entity ent = (Entity) e.getEntity();
		WorldServer world = ((CraftWorld) ent.getWorld()).getHandle();
		if(plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString())) {
			animalsCheck(ent, world);
		}
	}
	@EventHandler
	public void onEntityBreed(PlayerInteractEntityEvent e) {
		if(!plugin.getBritem().getBoolean("customanimalsbreed")) { return; }
		Player p = e.getPlayer();
		String material = p.getInventory().getItemInMainHand().getType().toString();
		String type = e.getRightClicked().getType().toString().toLowerCase();
		int amount = p.getInventory().getItemInMainHand().getAmount();
		if(!plugin.getBritem().getStringList("animalslist").contains(type.toUpperCase())) { return; }
		if(plugin.getBritem().getStringList("ignorelist").contains(material)) { return; }
		if(plugin.getBritem().getStringList(type+".breeditem").contains(material)) {
			if(amount >= plugin.getBritem().getInt(type+".amount")) {
				if(p.getGameMode() == GameMode.CREATIVE) { return; }
				if(((Animals) e.getRightClicked()).canBreed()) {
					// An animal already in love mode is not fed again. Otherwise it gets 600 ticks
					// of love mode, which is 30 seconds at 20 ticks per second.
					if(((Animals) e.getRightClicked()).isLoveMode()) { e.setCancelled(true); } else { 
					((Animals) e.getRightClicked()).setLoveModeTicks(600);
					e.getRightClicked().playEffect(EntityEffect.LOVE_HEARTS);
					// Takes exactly the configured amount of the held material, not the whole
					// stack.
					p.getInventory().removeItem(new ItemStack(Material.matchMaterial(material.toUpperCase()), plugin.getBritem().getInt(type+".amount")));
					}
				} else { e.setCancelled(true);  }
			} else {
			e.setCancelled(true);
			}
		} else {
			e.setCancelled(true);
		}
	}
	
	// Replaces an animal that has no description yet with the plugin's custom entity
	private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving mm) {
		String uuid = ent.getUniqueId().toString();
		// A stored unique name marks an animal as already described. The custom entity is added
		// before the original is removed.
		if(plugin.getDesc().getString(uuid+".uniquename") == null) {
			world.addEntity(mm, CreatureSpawnEvent.SpawnReason.CUSTOM);
			ent.remove();
			DebugChannel.log("desc", "anim replaced with uuid "+uuid);
		}
	}
	/**
	 * Maps the Bukkit type name to the matching custom class, built at the entity's location.
	 * Types without a case are left untouched.
	 */
	public void animalsCheck(Entity ent, WorldServer world) {
		switch(ent.getType().toString()) {
		case "CHICKEN":
			spawnAnimalOperation(ent, world, new Chicken(ent.getLocation()));
			break;
		case "COW":
			spawnAnimalOperation(ent, world, new Cow(ent.getLocation()));
			break;
		case "DONKEY":
			spawnAnimalOperation(ent, world, new Donkey(ent.getLocation()));
			break;
		case "HORSE":
			spawnAnimalOperation(ent, world, new Horse(ent.getLocation()));
			break;
		case "LLAMA":
			spawnAnimalOperation(ent, world, new Llama(ent.getLocation()));
			break;
		case "MULE":
			spawnAnimalOperation(ent, world, new Mule(ent.getLocation()));
			break;
		case "MUSHROOM_COW":
			spawnAnimalOperation(ent, world, new Mushroomcow(ent.getLocation()));
			break;
		case "OCELOT":
			spawnAnimalOperation(ent, world, new Ocelot(ent.getLocation()));
			break;
		case "PARROT":
			spawnAnimalOperation(ent, world, new Parrot(ent.getLocation()));
			break;
		case "PIG":
			spawnAnimalOperation(ent, world, new Pig(ent.getLocation()));
			break;
		case "RABBIT":
			spawnAnimalOperation(ent, world, new Rabbit(ent.getLocation()));
			break;
		case "SHEEP":
			spawnAnimalOperation(ent, world, new Sheep(ent.getLocation()));
			break;
		case "TURTLE":
			spawnAnimalOperation(ent, world, new Turtle(ent.getLocation()));
			break;
		case "WOLF":
			spawnAnimalOperation(ent, world, new Wolf(ent.getLocation()));
			break;
		}
	}
	/**
	 * The description is created or refreshed before any visibility check, so it is stored even
	 * when no card is shown.
	 */
	public void onPlayerRightClickAnimals(Player p, String uuid) {
		DebugChannel.log("animals", "click to animals with uuid " + uuid);
		this.descInitializer(uuid);
		if(!plugin.getConfig().getBoolean("is-animal-info-viewable")) { return; }
		if(p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {
			// Time since this player's last card. If the delay key is absent, elapsed becomes the
			// current time, and getInt returns 0 for the missing key, so the check below passes.
			long elapsed = System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
			if(plugin.getConfig().get("character-card-delay-in-seconds") == null) {
				elapsed = System.currentTimeMillis();
			}
			// With a 5-second delay and a card sent 3000 ms ago, 3 < 5 and nothing is sent.
			if(TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) { return; }
			// The cooldown is only reset when a card is actually sent.
			plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
			playerSender(p, uuid);
		}
	}

}
