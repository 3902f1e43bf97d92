/*
 * Gives vanilla animals a stored description and swaps them for the plugin's own entity classes.
 * Spawn and player-interact events pass entities to animalsCheck. For types listed under
 * AnimalsList with no stored uniquename yet, it builds the matching custom animal, adds it with
 * reason CUSTOM and removes the original. descInitializer fills an id's description (random
 * gender, age, unique name) in the plugin's shared YAML data. onPlayerRightClickAnimals, subject
 * to a per-player cooldown, sends that description as clickable chat lines built by playerSender.
 */
package me.soldefen.rean.desc.v1_12_R1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_12_R1.Chicken;
import me.soldefen.rean.animals.v1_12_R1.Cow;
import me.soldefen.rean.animals.v1_12_R1.Donkey;
import me.soldefen.rean.animals.v1_12_R1.Horse;
import me.soldefen.rean.animals.v1_12_R1.Llama;
import me.soldefen.rean.animals.v1_12_R1.Mule;
import me.soldefen.rean.animals.v1_12_R1.Mushroomcow;
import me.soldefen.rean.animals.v1_12_R1.Ocelot;
import me.soldefen.rean.animals.v1_12_R1.Parrot;
import me.soldefen.rean.animals.v1_12_R1.Pig;
import me.soldefen.rean.animals.v1_12_R1.Polarbear;
import me.soldefen.rean.animals.v1_12_R1.Rabbit;
import me.soldefen.rean.animals.v1_12_R1.Sheep;
import me.soldefen.rean.animals.v1_12_R1.Wolf;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_12_R1.EntityAgeable;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class DescListener implements Listener {

    /**
     * Source of the config, animal settings, description data and cooldown manager that the
     * methods below read.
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
     * Creates the entry only when no section exists for id, and only for fields that an
     * on-right-click line references; e.g. lines Gender: %gender% and Name: %uniquename% give a
     * random gender and uniquename equal to id, but no age. New entries are saved at once, while
     * for existing ones only age is refreshed, in memory.
     */
    public void descInitializer(String id) {
        final YamlConfiguration desc = plugin.getDesc();

        if (desc.getConfigurationSection(id) == null) {

            final Random random = new Random();
            final List<String> lis = plugin.getConfig().getStringList("on-right-click");
            desc.createSection(id);

            for (final String li : lis) {
                if (li.contains("%gender%")) {
                    // nextBoolean gives Male and Female with equal odds.
                    if (random.nextBoolean()) {
                        desc.set(id + ".gender","Male");
                    } else {
                        desc.set(id + ".gender","Female");
                    }
                }
                if (li.contains("%age%")) {
                    desc.set(id + ".age",TimeHandler.getTime(id));
                }
                if (li.contains("%uniquename%"))
                {
                    // The id itself is the default unique name, and a non-null uniquename is what
                    // animalsCheck treats as already handled.
                    desc.set(id + ".uniquename",id);
                }
            }
            try {
                desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            desc.set(id + ".age", TimeHandler.getTime(id));
        }
    }
    /**
     * Replaces each %field% placeholder from plugin.FIELDS with the value stored for id, colours
     * every line and sends them all as one chat message. Each line is its own component ending in
     * a newline, and clicking it suggests /anim set uniquename <id> so the player only has to type
     * the new name.
     */
    public void playerSender(Player p, String id) {
        final ArrayList<String> sendList = new ArrayList<String>();
        final ArrayList<TextComponent> sendFirst = new ArrayList<TextComponent>();
        final YamlConfiguration desc = plugin.getDesc();
        final List<String> lis = plugin.getConfig().getStringList("on-right-click");
        for (String li : lis) {
            sendList.add(li);
            for (final String field : plugin.FIELDS) {
                // li is reassigned after each replacement, so a line with several placeholders
                // keeps earlier substitutions; e.g. %gender% %uniquename% with Male and Spot
                // becomes Male Spot after two passes.
                if (li.contains("%" + field + "%")) {
                    // String.valueOf turns a missing stored value into the text null instead of
                    // throwing.
                    final String replaced = li.replace("%" + field + "%", String.valueOf(desc.getString(id + "." + field)));
                    sendList.remove(li);
                    sendList.add(replaced);
                    li = replaced;
                }
            }
        }
        for (final String line : sendList) {
            final TextComponent component = new TextComponent(plugin.colorize(line) + "\n");
            final TextComponent show = new TextComponent("Click to change unique name");
            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create()));
            component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + id));
            sendFirst.add(component);
        }
        final TextComponent finalM = new TextComponent();
        for (final TextComponent message : sendFirst) {
            finalM.addExtra(message);
        }
        p.spigot().sendMessage(finalM);
    }

    @EventHandler
    public void initAnimByInteract(PlayerInteractEntityEvent e) {
        // Both the global AI switch and this listener's own switch must be on.
        if (!plugin.getConfig().getBoolean("better-mob-ai.enabled")) {
            return;
        }
        if (!plugin.getAnimset().getBoolean("listeners.PlayerInteractEntity")) {
            return;
        }
        double dist = plugin.getAnimset().getDouble("Distance-interact");
        // Every entity inside a box reaching dist blocks each way from the player is checked, not
        // only the one that was clicked.
        for (final Entity ent : e.getPlayer().getNearbyEntities(dist, dist, dist)) {
            final Player p = e.getPlayer();
            final WorldServer world = ((CraftWorld)p.getWorld()).getHandle();
            this.animalsCheck(ent, world);
        }
    }

    @EventHandler
    public void initAnimBySpawn(CreatureSpawnEvent e) {
        if (!plugin.getConfig().getBoolean("better-mob-ai.enabled")) {
            return;
        }
        if (!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) {
            return;
        }
        // Entities added by spawnAnimalOperation carry reason CUSTOM; skipping them keeps a
        // replacement from being replaced again.
        if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) {
            return;
        }
        final Entity ent = e.getEntity();
        final WorldServer world = ((CraftWorld)ent.getWorld()).getHandle();
        this.animalsCheck(ent, world);
    }

    private void spawnAnimalOperation(Entity ent,WorldServer world,EntityLiving animal) {
        final String id = ent.getUniqueId().toString();
        // Repeats animalsCheck's conditions; the new entity is added with reason CUSTOM before the
        // original is removed, so the spawn listener ignores it.
        if (plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString()) && plugin.getDesc().getString(id + ".uniquename") == null) {
            world.addEntity(animal, CreatureSpawnEvent.SpawnReason.CUSTOM);
            ent.remove();
        }
    }

    /**
     * Listed types that no case below matches are left as they are.
     */
    public void animalsCheck(Entity ent, WorldServer world) {
        // the animal is built (and described) only where spawnAnimalOperation will swap it in
        if (!plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString()) || plugin.getDesc().getString(ent.getUniqueId() + ".uniquename") != null) {
            return;
        }
        // Case labels are Bukkit entity type names such as HORSE, which AnimalsList entries must
        // match exactly, case included, since List.contains compares with equals.
        switch (ent.getType().toString()) {
            case "HORSE": {
                EntityAgeable animal = new Horse(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "LLAMA": {
                EntityAgeable animal = new Llama(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "DONKEY": {
                EntityAgeable animal = new Donkey(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "MUSHROOM_COW": {
                EntityAgeable animal = new Mushroomcow(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "POLAR_BEAR": {
                EntityAgeable animal = new Polarbear(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "COW": {
                EntityAgeable animal = new Cow(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "OCELOT": {
                EntityAgeable animal = new Ocelot(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "SHEEP": {
                EntityAgeable animal = new Sheep(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "PIG": {
                EntityAgeable animal = new Pig(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "PARROT": {
                EntityAgeable animal = new Parrot(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "RABBIT": {
                EntityAgeable animal = new Rabbit(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "WOLF": {
                EntityAgeable animal = new Wolf(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "CHICKEN": {
                EntityAgeable animal = new Chicken(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
            case "MULE": {
                EntityAgeable animal = new Mule(ent.getLocation());
                spawnAnimalOperation(ent,world,animal);
                break;
            }
        }
    }

    /**
     * The description is initialised or refreshed before any viewing check, so right-clicking
     * records data even when info viewing is off.
     */
    public void onPlayerRightClickAnimals(Player p, String id) {
        this.descInitializer(id);
        if (!plugin.getConfig().getBoolean("is-animal-info-viewable")) {
            return;
        }
        // Sneaking is required only when can-view-only-if-crouching is true.
        if (p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {
            long elapsed = System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
            // Without a configured delay, elapsed becomes the current epoch time in milliseconds,
            // which always exceeds the 0 that getInt returns for a missing key, so no cooldown
            // applies.
            if (plugin.getConfig().get("character-card-delay-in-seconds") == null) {
                elapsed = System.currentTimeMillis();
            }
            // E.g. with a 5 second delay and the last card sent 3200 ms ago, toSeconds gives 3,
            // which is below 5, so nothing is sent.
            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) {
                return;
            }

            // The cooldown is stamped only when a card is actually sent.
            plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());

            playerSender(p, id);
        }

    }
}
