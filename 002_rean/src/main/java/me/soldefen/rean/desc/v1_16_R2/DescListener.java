/*
 * Bukkit listener that swaps spawned vanilla animals for the plugin's custom entity classes,
 * applies configurable breeding rules, and builds per-animal descriptions keyed by entity UUID.
 * Descriptions live in the YAML returned by plugin.getDesc(): descInitializer fills or refreshes
 * them, and playerSender renders the configured "on-right-click" lines as one clickable chat
 * message. onPlayerRightClickAnimals chains the two, gated by crouching and a per-player cooldown.
 * The spawn path hands replacements back to the world with reason CUSTOM, and initAnimBySpawn
 * ignores that reason, so a replacement is never processed again.
 */
package me.soldefen.rean.desc.v1_16_R2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_16_R2.Bee;
import me.soldefen.rean.animals.v1_16_R2.Cat;
import me.soldefen.rean.animals.v1_16_R2.Chicken;
import me.soldefen.rean.animals.v1_16_R2.Cow;
import me.soldefen.rean.animals.v1_16_R2.Donkey;
import me.soldefen.rean.animals.v1_16_R2.Fox;
import me.soldefen.rean.animals.v1_16_R2.Horse;
import me.soldefen.rean.animals.v1_16_R2.Llama;
import me.soldefen.rean.animals.v1_16_R2.Mule;
import me.soldefen.rean.animals.v1_16_R2.Mushroomcow;
import me.soldefen.rean.animals.v1_16_R2.Ocelot;
import me.soldefen.rean.animals.v1_16_R2.Panda;
import me.soldefen.rean.animals.v1_16_R2.Parrot;
import me.soldefen.rean.animals.v1_16_R2.Pig;
import me.soldefen.rean.animals.v1_16_R2.Rabbit;
import me.soldefen.rean.animals.v1_16_R2.Sheep;
import me.soldefen.rean.animals.v1_16_R2.Turtle;
import me.soldefen.rean.animals.v1_16_R2.Wolf;
import me.soldefen.rean.chat.DebugChannel;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_16_R2.EntityBee;
import net.minecraft.server.v1_16_R2.EntityCat;
import net.minecraft.server.v1_16_R2.EntityChicken;
import net.minecraft.server.v1_16_R2.EntityCow;
import net.minecraft.server.v1_16_R2.EntityFox;
import net.minecraft.server.v1_16_R2.EntityHorse;
import net.minecraft.server.v1_16_R2.EntityHorseDonkey;
import net.minecraft.server.v1_16_R2.EntityHorseMule;
import net.minecraft.server.v1_16_R2.EntityLiving;
import net.minecraft.server.v1_16_R2.EntityLlama;
import net.minecraft.server.v1_16_R2.EntityMushroomCow;
import net.minecraft.server.v1_16_R2.EntityOcelot;
import net.minecraft.server.v1_16_R2.EntityPanda;
import net.minecraft.server.v1_16_R2.EntityParrot;
import net.minecraft.server.v1_16_R2.EntityPig;
import net.minecraft.server.v1_16_R2.EntityRabbit;
import net.minecraft.server.v1_16_R2.EntitySheep;
import net.minecraft.server.v1_16_R2.EntityTurtle;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.EntityWolf;
import net.minecraft.server.v1_16_R2.WorldServer;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftEntity;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DescListener implements Listener {
	ReAnMain plugin;

	DescMain main;

	/**
	 * Every method below reads configuration and description data through plugin, so they depend
	 * on plugin being set by this constructor.
	 */
	public DescListener(ReAnMain plugin) {
		this.plugin = plugin;
	}

	public DescListener(DescMain main) {
		this.main = main;
	}

	public void descInitializer(final String uuid) {
		// Strings shorter than 10 characters are ignored, so nothing is stored under short keys.
		if(uuid.length() < 10) return;
		YamlConfiguration desc = plugin.getDesc();
		// First call for this UUID: each field is written only if some configured line mentions
		// its placeholder. For example, with "Gender: %gender%" in the list, the gender is drawn
		// once at random. If several lines mention %gender%, it is drawn again for each of them
		// and the last draw is kept.
		if (desc.getConfigurationSection(uuid) == null) {
				Random random = new Random();
				List<String> lines = plugin.getConfig().getStringList("on-right-click");
				desc.createSection(uuid);
				for (String line : lines) {
					if (line.contains("%gender%"))
						if (random.nextBoolean()) {
							desc.set(uuid + ".gender", "Male");
						} else {
							desc.set(uuid + ".gender", "Female");
						}
					if (line.contains("%age%"))
						desc.set(uuid + ".age", TimeHandler.getTime(uuid));
					if (line.contains("%uniquename%")) {
						desc.set(uuid + ".uniquename", uuid);
					}
				}
				// Only the new-section branch writes the YAML to disk here.
				try {
					desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
				} catch (IOException e) {
					e.printStackTrace();
				}
		} else {
				// An existing description only has its age recomputed from TimeHandler, so age
				// stays current while gender and name stay fixed.
				desc.set(uuid + ".age", null);
				desc.set(uuid + ".age", TimeHandler.getTime(uuid));
		}
		DebugChannel.log("desc", "init desc for " + uuid);
	}

	public void playerSender(final Player p, final String uuid) {
		ArrayList<String> sendList = new ArrayList<>();
		ArrayList<TextComponent> sendFirst = new ArrayList<>();
		YamlConfiguration desc = plugin.getDesc();
		List<String> lines = plugin.getConfig().getStringList("on-right-click");
		// Each placeholder named in plugin.FIELDS is swapped for the stored value. For example,
		// "Gender: %gender%" with gender Male becomes "Gender: Male". A field with no stored value
		// is rendered as the text "null" by String.valueOf.
		for (String line : lines) {
			sendList.add(line);
			String current = line;
			for (String field : plugin.FIELDS) {
				if (current.contains("%" + field + "%")) {
					String replaced = current.replace("%" + field + "%",
							String.valueOf(desc.getString(uuid + "." + field)));
					// The line was just added at the end, so removing it and adding the replaced
					// text keeps the configured line order.
					sendList.remove(current);
					sendList.add(replaced);
					current = replaced;
				}
			}
		}

		// Every line, not just the name line, carries the same hover text and suggests the rename
		// command for this UUID when clicked.
		for (String text : sendList) {
			TextComponent component = new TextComponent(plugin.colorize(text) + "\n");
			TextComponent show = new TextComponent("Click to change unique name");
			component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(show)).create()));
			component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + uuid));
			sendFirst.add(component);
		}

		// All lines are sent as extras of one component, so the player receives them as a single
		// message separated by the trailing newlines.
		TextComponent finalM = new TextComponent();
		for (TextComponent message : sendFirst)
			finalM.addExtra(message);
		p.spigot().sendMessage(finalM);
		DebugChannel.log("desc", "send desc for " + uuid + " to " + p.getDisplayName());
	}

	@EventHandler
	public void initAnimBySpawn(CreatureSpawnEvent e) {
		if (!plugin.getConfig().getBoolean("better-mob-ai.enabled"))
			return;
		if(!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) return;
		// Replacements added by spawnAnimalOperation use reason CUSTOM, so skipping it stops a
		// replacement from being replaced again.
		if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CUSTOM)) return;
		Entity ent = e.getEntity();
		EntityTypes<?> type = ((CraftEntity)ent).getHandle().getEntityType();
		WorldServer world = ((CraftWorld) ent.getWorld()).getHandle();
			// Only Bukkit type names listed in "AnimalsList" reach animalsCheck; listed types that
			// have no case there are left unchanged.
			if(plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString())) {
				animalsCheck(ent, type, world);
			}
	}

	@EventHandler
	public void onEntityBreed(PlayerInteractEntityEvent e) {
		if (!plugin.getBritem().getBoolean("customanimalsbreed"))
			return;
		Player p = e.getPlayer();
		// The material name is compared as-is with the config lists, while the animal type is
		// lower-cased to build per-animal keys such as "cow.breeditem".
		String material = p.getInventory().getItemInMainHand().getType().toString();
		String type = e.getRightClicked().getType().toString().toLowerCase();
		int amount = p.getInventory().getItemInMainHand().getAmount();
		// This list is what keeps the later casts to Animals valid, so it should only name entity
		// types that are Animals.
		if(!plugin.getBritem().getStringList("animalslist").contains(type.toUpperCase())) {
			return;
		}
		// Ignored items return without cancelling, so vanilla handles the interaction.
		if(plugin.getBritem().getStringList("ignorelist").contains(material)) {
			return;
		}
		if (plugin.getBritem().getStringList(type + ".breeditem").contains(material)) {
			if (amount >= plugin.getBritem().getInt(type + ".amount")) {
				// Creative players fall through with neither love mode nor cancellation. Every
				// other failed check cancels the interaction.
				if (p.getGameMode() != GameMode.CREATIVE)
					if (((Animals) e.getRightClicked()).canBreed()) {
						if (!((Animals) e.getRightClicked()).isLoveMode()) {
							((Animals) e.getRightClicked()).setLoveModeTicks(600);
							e.getRightClicked().playEffect(EntityEffect.LOVE_HEARTS);
							p.getInventory().removeItem(
									new ItemStack(
											Material.matchMaterial(material.toUpperCase()),
											plugin.getBritem().getInt(type + ".amount")));
						} else {
							e.setCancelled(true);
						}
					} else {
						e.setCancelled(true);
					}
			} else {
				e.setCancelled(true);
			}
		} else {
			e.setCancelled(true);
		}
	}

	// Replaces an animal without a stored description by the custom entity
	private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving living) {
		// An animal that already has a stored unique name keeps its original entity, so its
		// UUID-keyed description stays attached to it.
		final String uuid = ent.getUniqueId().toString();
		if (plugin.getDesc().getString(uuid + ".uniquename") == null) {
			// The replacement is added before the original is removed. CUSTOM marks it so
			// initAnimBySpawn skips it.
			world.addEntity(living, CreatureSpawnEvent.SpawnReason.CUSTOM);
			ent.remove();
			DebugChannel.log("desc", "anim replaced with uuid " + uuid);
		}
	}


	/**
	 * Picks the custom class matching the Bukkit type name and builds it at the original location.
	 * Each cast of type relies on it being the handle's own entity type, which matches the case
	 * taken.
	 */
	public void animalsCheck(final Entity ent, final EntityTypes<?> type, WorldServer world) {
		switch (ent.getType().toString()) {
		case "BEE":
			spawnAnimalOperation(ent, world, new Bee((EntityTypes<? extends EntityBee>) type,
					ent.getLocation()));
			break;
		case "CAT":
			spawnAnimalOperation(ent, world, new Cat((EntityTypes<? extends EntityCat>) type,
					ent.getLocation()));
			break;
		case "CHICKEN":
			spawnAnimalOperation(ent, world, new Chicken((EntityTypes<? extends EntityChicken>) type,
					ent.getLocation()));
			break;
		case "COW":
			spawnAnimalOperation(ent, world, new Cow((EntityTypes<? extends EntityCow>) type,
					ent.getLocation()));
			break;
		case "DONKEY":
			spawnAnimalOperation(ent, world, new Donkey((EntityTypes<? extends EntityHorseDonkey>) type,
					ent.getLocation()));
			break;
		case "FOX":
			spawnAnimalOperation(ent, world, new Fox((EntityTypes<? extends EntityFox>) type,
					ent.getLocation()));
			break;
		case "HORSE":
			spawnAnimalOperation(ent, world, new Horse((EntityTypes<? extends EntityHorse>) type,
					ent.getLocation()));
			break;
		case "LLAMA":
			spawnAnimalOperation(ent, world, new Llama((EntityTypes<? extends EntityLlama>) type,
					ent.getLocation()));
			break;
		case "MULE":
			spawnAnimalOperation(ent, world, new Mule((EntityTypes<? extends EntityHorseMule>) type,
					ent.getLocation()));
			break;
		case "MUSHROOM_COW":
			spawnAnimalOperation(ent, world, new Mushroomcow((EntityTypes<? extends EntityMushroomCow>) type,
					ent.getLocation()));
			break;
		case "OCELOT":
			spawnAnimalOperation(ent, world, new Ocelot((EntityTypes<? extends EntityOcelot>) type,
					ent.getLocation()));
			break;
		case "PANDA":
			spawnAnimalOperation(ent, world, new Panda((EntityTypes<? extends EntityPanda>) type,
					ent.getLocation()));
			break;
		case "PARROT":
			spawnAnimalOperation(ent, world, new Parrot((EntityTypes<? extends EntityParrot>) type,
					ent.getLocation()));
			break;
		case "PIG":
			spawnAnimalOperation(ent, world, new Pig((EntityTypes<? extends EntityPig>) type,
					ent.getLocation()));
			break;
		case "RABBIT":
			spawnAnimalOperation(ent, world, new Rabbit((EntityTypes<? extends EntityRabbit>) type,
					ent.getLocation()));
			break;
		case "SHEEP":
			spawnAnimalOperation(ent, world, new Sheep((EntityTypes<? extends EntitySheep>) type,
					ent.getLocation()));
			break;
		case "TURTLE":
			spawnAnimalOperation(ent, world, new Turtle((EntityTypes<? extends EntityTurtle>) type,
					ent.getLocation()));
			break;
		case "WOLF":
			spawnAnimalOperation(ent, world, new Wolf((EntityTypes<? extends EntityWolf>) type,
					ent.getLocation()));
			break;
		// Any other type is left untouched.
		default:
			break;
		}

	}
	
	public void onPlayerRightClickAnimals(final Player p, final String uuid) {
		DebugChannel.log("animals","click to animals with uuid "+uuid);
			// Runs before the visibility checks, so the description is created or its age
			// refreshed on every click, even when viewing is disabled.
			this.descInitializer(uuid);
			if (!plugin.getConfig().getBoolean("is-animal-info-viewable"))
				return;
			// Viewing needs crouching unless "can-view-only-if-crouching" is false.
			if (p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {
				// Milliseconds since this player last saw a card. For example, with a 5-second
				// delay and a last view 3000 ms ago, 3 < 5 and nothing is sent.
				long elapsed = System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
				// Without a configured delay, elapsed becomes the full current time, so the check
				// below always passes.
				if(plugin.getConfig().get("character-card-delay-in-seconds") == null) elapsed = System.currentTimeMillis();
				if(TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) return;
				// The cooldown is reset only when a card is actually sent.
				plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
				playerSender(p, uuid);
			}
			
	}

}
