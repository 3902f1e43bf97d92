/*
 * Attaches descriptive data to animals and swaps vanilla animals for custom entities. On a
 * qualifying spawn, initAnimBySpawn passes the entity to animalsCheck, which builds the matching
 * custom entity and, through spawnAnimalOperation, adds it and removes the original. On a
 * right-click, onPlayerRightClickAnimals first fills or refreshes the animal's YAML record via
 * descInitializer. Then, subject to config flags and a per-player cooldown, playerSender renders
 * that record as a clickable chat card. onEntityBreed separately applies the breeding-item rules
 * from the breeding config, and every method reads configs and data through the plugin field.
 */
package me.soldefen.rean.desc.v1_13_R2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_13_R2.Chicken;
import me.soldefen.rean.animals.v1_13_R2.Cow;
import me.soldefen.rean.animals.v1_13_R2.Donkey;
import me.soldefen.rean.animals.v1_13_R2.Horse;
import me.soldefen.rean.animals.v1_13_R2.Llama;
import me.soldefen.rean.animals.v1_13_R2.Mule;
import me.soldefen.rean.animals.v1_13_R2.Mushroomcow;
import me.soldefen.rean.animals.v1_13_R2.Ocelot;
import me.soldefen.rean.animals.v1_13_R2.Parrot;
import me.soldefen.rean.animals.v1_13_R2.Pig;
import me.soldefen.rean.animals.v1_13_R2.Rabbit;
import me.soldefen.rean.animals.v1_13_R2.Sheep;
import me.soldefen.rean.animals.v1_13_R2.Turtle;
import me.soldefen.rean.animals.v1_13_R2.Wolf;
import me.soldefen.rean.chat.DebugChannel;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DescListener implements Listener {

    /**
     * Source of the configs, the description store, FIELDS and the cooldown manager used below;
     * set only by the ReAnMain constructor.
     */
    ReAnMain plugin;
    DescMain main;

    public DescListener(ReAnMain pl) {
        plugin = pl;
    }

    /**
     * Each constructor assigns just one of the two fields, leaving the other null.
     */
    public DescListener(DescMain descMain) {
        main = descMain;
    }

    public void descInitializer(String uuid) {
        // Strings shorter than ten characters are ignored, so no record is created and nothing is
        // logged for them.
        if (uuid.length() < 10) return;
        YamlConfiguration desc = plugin.getDesc();
        if (desc.getConfigurationSection(uuid) == null) {
            Random random = new Random();
            List<String> lis = plugin.getConfig().getStringList("on-right-click");
            desc.createSection(uuid);
            // A key is written only when some configured line uses its placeholder; if two lines
            // contain %gender%, the gender is drawn twice and the second draw wins.
            for (String li : lis) {
                if (li.contains("%gender%")) {
                    if (random.nextBoolean()) {
                        desc.set(uuid + ".gender", "Male");
                    } else {
                        desc.set(uuid + ".gender", "Female");
                    }
                }
                if (li.contains("%age%")) {
                    desc.set(uuid + ".age", TimeHandler.getTime(uuid));
                }
                if (li.contains("%uniquename%")) {
                    desc.set(uuid + ".uniquename", uuid);
                }
            }
            // The file is saved only when a new record is created; the refresh branch below
            // changes the in-memory copy only.
            try {
                desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // For an existing record, the age is recomputed on every call so the card shows the
            // current value.
            desc.set(uuid + ".age", null);
            desc.set(uuid + ".age", TimeHandler.getTime(uuid));
        }
        DebugChannel.log("desc", "init desc for " + uuid);
    }

    public void playerSender(Player p, String uuid) {
        ArrayList<String> sendList = new ArrayList<>();
        ArrayList<TextComponent> sendFirst = new ArrayList<>();
        YamlConfiguration desc = plugin.getDesc();
        List<String> lis = plugin.getConfig().getStringList("on-right-click");
        for (String li : lis) {
            sendList.add(li);
            // Each field's placeholder is replaced in turn, for example "Gender: %gender%" with a
            // stored Male becomes "Gender: Male".
            for (String field : plugin.FIELDS) {
                if (li.contains("%" + field + "%")) {
                    // A missing key turns into the text null through String.valueOf.
                    String replaced = li.replace("%" + field + "%", String.valueOf(desc.getString(uuid + "." + field)));
                    // Swaps the pending entry for its replaced form, and li is updated so later
                    // fields are replaced on top of earlier replacements.
                    sendList.remove(li);
                    sendList.add(replaced);
                    li = replaced;
                }
            }
        }

        for (String sl : sendList) {
            // Every line carries the same hover text and click action, so clicking any line puts
            // /anim set uniquename with this uuid into the player's chat box without sending it.
            TextComponent component = new TextComponent(plugin.colorize(sl) + "\n");
            TextComponent show = new TextComponent("Click to change unique name");
            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create()));
            component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + uuid));
            sendFirst.add(component);
        }
        // Lines are joined as extras of one empty component so the card arrives as a single
        // message; the trailing newline on each keeps them on separate rows.
        TextComponent finalM = new TextComponent();
        for (TextComponent message : sendFirst) {
            finalM.addExtra(message);
        }
        p.spigot().sendMessage(finalM);
        DebugChannel.log("desc", "send desc for " + uuid + " to " + p.getDisplayName());
    }

    @EventHandler
    public void initAnimBySpawn(CreatureSpawnEvent e) {
        if (!plugin.getConfig().getBoolean("better-mob-ai.enabled")) return;
        if (!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) return;


        // Replacement entities are added with the CUSTOM reason, which raises this event again;
        // returning here keeps them from being replaced in turn.
        if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CUSTOM)) return;
        Entity ent = e.getEntity();
        CraftWorld craftWorld = (CraftWorld) ent.getWorld();
        WorldServer world = craftWorld.getHandle();
        // Only types named in AnimalsList are passed on, and animalsCheck ignores any type it has
        // no case for.
        if (plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString())) {
            animalsCheck(ent, world);
        }
    }

    @EventHandler
    public void onEntityBreed(PlayerInteractEntityEvent e) {
        if (!plugin.getBritem().getBoolean("customanimalsbreed")) return;
        Player p = e.getPlayer();
        String material = p.getInventory().getItemInMainHand().getType().toString();
        // type is lower case for config keys such as cow.breeditem and upper case for the
        // animalslist check, while material stays as the enum name.
        String type = e.getRightClicked().getType().toString().toLowerCase();
        int amount = p.getInventory().getItemInMainHand().getAmount();
        if (!plugin.getBritem().getStringList("animalslist").contains(type.toUpperCase())) return;
        // Items on the ignorelist leave the event untouched, so vanilla handling applies.
        if (plugin.getBritem().getStringList("ignorelist").contains(material)) return;
        // Each failing branch below cancels the interaction, so a wrong item, too few items, an
        // animal that cannot breed or one already in love mode gets no vanilla reaction.
        if (plugin.getBritem().getStringList(type + ".breeditem").contains(material)) {
            if (amount >= plugin.getBritem().getInt(type + ".amount")) {
                // Creative players fall through with the event neither cancelled nor handled here.
                if (p.getGameMode() != GameMode.CREATIVE) {
                    if (((Animals) e.getRightClicked()).canBreed()) {
                        // 600 ticks is 30 seconds at the standard 20 ticks per second; only on
                        // this path are hearts shown and items taken.
                        if (!((Animals) e.getRightClicked()).isLoveMode()) {
                            ((Animals) e.getRightClicked()).setLoveModeTicks(600);
                            e.getRightClicked().playEffect(EntityEffect.LOVE_HEARTS);
                            // Removes exactly the configured amount, not the whole stack: with
                            // amount 2 and a stack of 5, three remain.
                            p.getInventory().removeItem(new ItemStack(Material.matchMaterial(material.toUpperCase()), plugin.getBritem().getInt(type + ".amount")));
                        } else {
                            e.setCancelled(true);
                        }
                    } else {
                        e.setCancelled(true);
                    }
                }
            } else {
                e.setCancelled(true);
            }
        } else {
            e.setCancelled(true);
        }
    }

    /**
     * Replaces ent with mm only while the description store has no uniquename for ent's uuid, so
     * an animal that already has a record keeps its entity.
     */
    private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving mm) {
        String uuid = ent.getUniqueId().toString();
        if (plugin.getDesc().getString(uuid + ".uniquename") == null) {
            // The new entity is added before the old one is removed, and it carries the CUSTOM
            // reason that initAnimBySpawn skips.
            world.addEntity(mm, CreatureSpawnEvent.SpawnReason.CUSTOM);
            ent.remove();
            DebugChannel.log("desc", "anim replaced with uuid " + uuid);
        }
    }

    // Replaces a freshly spawned vanilla animal with the plugin's custom entity of the same type
    public void animalsCheck(Entity ent, WorldServer world) {
        // Matches on the entity type name, and types without a case fall through with no effect;
        // mm is declared in the first case and reused by the others because all cases share one
        // switch scope.
        switch (ent.getType().toString()) {
            case "COW":
                EntityAgeable mm = new Cow(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "CHICKEN":
                mm = new Chicken(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "DONKEY":
                mm = new Donkey(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "HORSE":
                mm = new Horse(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "LLAMA":
                mm = new Llama(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "MULE":
                mm = new Mule(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "MUSHROOM_COW":
                mm = new Mushroomcow(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "OCELOT":
                mm = new Ocelot(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "PARROT":
                mm = new Parrot(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "PIG":
                mm = new Pig(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "RABBIT":
                mm = new Rabbit(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "SHEEP":
                mm = new Sheep(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "TURTLE":
                mm = new Turtle(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
            case "WOLF":
                mm = new Wolf(ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
        }
    }

    public void onPlayerRightClickAnimals(Player p, String uuid) {
        DebugChannel.log("animals", "click to animals with uuid " + uuid);
        // The record is created or its age refreshed on every click, even when viewing is disabled
        // below.
        descInitializer(uuid);
        if (!plugin.getConfig().getBoolean("is-animal-info-viewable")) return;
        // The card is shown when the player is crouching, or on any click if crouching is not
        // required.
        if (p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {
            long elapsed = System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
            // Without a configured delay, elapsed becomes the current time, far above any
            // threshold, so the card is always sent.
            if (plugin.getConfig().get("character-card-delay-in-seconds") == null) {
                elapsed = System.currentTimeMillis();
            }
            // Example: with a delay of 5 and the last card 3,200 ms ago, toSeconds gives 3, which
            // is below 5, so nothing is sent.
            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) return;
            // The cooldown restarts only when a card is actually sent.
            plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
            playerSender(p, uuid);
        }
    }
}
