/*
 * Replaces naturally spawned animals with custom entity subclasses, limits breeding to configured
 * items, and builds per-animal description cards stored in a YAML document under each entity's
 * UUID string. On a spawn, initAnimBySpawn passes the entity to animalsCheck, which picks the
 * custom class, and spawnAnimalOperation swaps it into the world. On a right click,
 * onPlayerRightClickAnimals first makes sure the description exists through descInitializer, then
 * applies a per-player cooldown before playerSender formats and sends the card. All methods share
 * the plugin's config, description document and cooldown manager through the plugin field.
 */
package me.soldefen.rean.desc.v1_15_R1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_15_R1.Bee;
import me.soldefen.rean.animals.v1_15_R1.Cat;
import me.soldefen.rean.animals.v1_15_R1.Chicken;
import me.soldefen.rean.animals.v1_15_R1.Cow;
import me.soldefen.rean.animals.v1_15_R1.Donkey;
import me.soldefen.rean.animals.v1_15_R1.Fox;
import me.soldefen.rean.animals.v1_15_R1.Horse;
import me.soldefen.rean.animals.v1_15_R1.Llama;
import me.soldefen.rean.animals.v1_15_R1.Mule;
import me.soldefen.rean.animals.v1_15_R1.Mushroomcow;
import me.soldefen.rean.animals.v1_15_R1.Ocelot;
import me.soldefen.rean.animals.v1_15_R1.Panda;
import me.soldefen.rean.animals.v1_15_R1.Parrot;
import me.soldefen.rean.animals.v1_15_R1.Pig;
import me.soldefen.rean.animals.v1_15_R1.Rabbit;
import me.soldefen.rean.animals.v1_15_R1.Sheep;
import me.soldefen.rean.animals.v1_15_R1.Turtle;
import me.soldefen.rean.animals.v1_15_R1.Wolf;
import me.soldefen.rean.chat.DebugChannel;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityBee;
import net.minecraft.server.v1_15_R1.EntityCat;
import net.minecraft.server.v1_15_R1.EntityChicken;
import net.minecraft.server.v1_15_R1.EntityCow;
import net.minecraft.server.v1_15_R1.EntityFox;
import net.minecraft.server.v1_15_R1.EntityHorse;
import net.minecraft.server.v1_15_R1.EntityHorseDonkey;
import net.minecraft.server.v1_15_R1.EntityHorseMule;
import net.minecraft.server.v1_15_R1.EntityLiving;
import net.minecraft.server.v1_15_R1.EntityLlama;
import net.minecraft.server.v1_15_R1.EntityMushroomCow;
import net.minecraft.server.v1_15_R1.EntityOcelot;
import net.minecraft.server.v1_15_R1.EntityPanda;
import net.minecraft.server.v1_15_R1.EntityParrot;
import net.minecraft.server.v1_15_R1.EntityPig;
import net.minecraft.server.v1_15_R1.EntityRabbit;
import net.minecraft.server.v1_15_R1.EntitySheep;
import net.minecraft.server.v1_15_R1.EntityTurtle;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.EntityWolf;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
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
     * Sets the plugin reference that every method below reads for config, description data and
     * cooldowns.
     */
    public DescListener(ReAnMain plugin) {
        this.plugin = plugin;
    }

    public DescListener(DescMain main) {
        this.main = main;
    }

    /**
     * Makes sure a description section exists for the UUID. On first sight it fills only the
     * fields whose placeholders appear in the "on-right-click" template and saves the file. For a
     * known UUID it only recomputes the age.
     */
    public void descInitializer(String uuid) {
        if (uuid.length() < 10) return; // skip malformed uuids

        YamlConfiguration desc = plugin.getDesc();

        // First-time branch. For example, the template line "Gender: %gender%" stores a random
        // "Male" or "Female", and "%uniquename%" starts out as the UUID itself.
        if (desc.getConfigurationSection(uuid) == null) {
            Random random = new Random();
            List<String> lis = plugin.getConfig().getStringList("on-right-click");

            desc.createSection(uuid);
            // If several template lines contain the same placeholder, its field is set again for
            // each line, so the last random gender roll wins.
            for (String li: lis) {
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

            // The file is written only when a new section is created, so the age refresh in the
            // else branch changes only the in-memory document.
            try {
                desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Gender and unique name stay as first stored, and only age is replaced with the
            // current value from TimeHandler.
            desc.set(uuid + ".age",null);
            desc.set(uuid + ".age", TimeHandler.getTime(uuid));
        }
        DebugChannel.log("desc", "init desc for " + uuid);
    }

    /**
     * Builds the chat card from the template: every %field% named in plugin.FIELDS is swapped for
     * the stored value. A field with no stored value becomes the text "null" through
     * String.valueOf. For example, "Name: %uniquename%" becomes "Name: " followed by the stored
     * name.
     */
    public void playerSender(Player p, String uuid) {

        ArrayList<String> sendList = new ArrayList<>();
        ArrayList<TextComponent> sendFirst = new ArrayList<>();
        String replaced;
        YamlConfiguration desc = plugin.getDesc();

        List<String> lis = plugin.getConfig().getStringList("on-right-click");
        for (String li: lis) {
            replaced = li;
            for (String field: plugin.FIELDS) {

                if (replaced.contains("%" + field + "%")) {
                    replaced = replaced.replace("%" + field + "%", String.valueOf(desc.getString(uuid + "." + field)));
                }
            }
            sendList.add(replaced);
        }

        for (String sl: sendList) {

            // A newline is appended to each line so the joined components stack vertically. Every
            // line carries the same hover text and the click that suggests the rename command for
            // this UUID.
            TextComponent component = new TextComponent(plugin.colorize(sl) + "\n");
            TextComponent show = new TextComponent("Click to change unique name");
            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create()));
            component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + uuid));
            sendFirst.add(component);
        }

        // All line components are attached as extras of one empty component, so the player
        // receives the whole card as a single message.
        TextComponent finalM = new TextComponent();
        for (TextComponent message: sendFirst) {
            finalM.addExtra(message);
        }
        p.spigot().sendMessage(finalM);

        DebugChannel.log("desc", "send desc for " + uuid + " to " + p.getDisplayName());
    }
    /**
     * Sends qualifying spawns to animalsCheck. CUSTOM spawns are skipped because
     * spawnAnimalOperation adds its replacement with that reason, and otherwise the replacement
     * would be replaced again, without end.
     */
    @EventHandler
    public void initAnimBySpawn(CreatureSpawnEvent e) {
        if (!plugin.getConfig().getBoolean("better-mob-ai.enabled")) return;
        if (!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) return;
        if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CUSTOM)) return;

        Entity ent = e.getEntity();
        // The NMS entity type and world handle are taken from the CraftBukkit wrappers because the
        // custom animal constructors and addEntity work on NMS objects.
        EntityTypes<?> type = ((CraftEntity)ent).getHandle().getEntityType();
        WorldServer world = ((CraftWorld)ent.getWorld()).getHandle();

        // Matches the Bukkit type name, such as "COW", against the configured AnimalsList.
        if (plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString())) {
            animalsCheck(ent, type, world);
        }
    }

    /**
     * Breeding gate driven by the breed-item config, whose keys use the lowercase entity type.
     * Example: for a cow with "cow.breeditem" containing WHEAT and "cow.amount" 2, a player
     * holding 5 wheat puts the cow in love mode for 600 ticks and loses 2 wheat. Holding 1 wheat
     * or any unlisted item cancels the interaction.
     */
    @EventHandler
    public void onEntityBreed(PlayerInteractEntityEvent e) {
        if (!plugin.getBritem().getBoolean("customanimalsbreed")) return;
        Player p = e.getPlayer();

        String material = p.getInventory().getItemInMainHand().getType().toString();
        String type = e.getRightClicked().getType().toString().toLowerCase();
        int amount = p.getInventory().getItemInMainHand().getAmount();

        // Unlisted animals and ignorelist items return without cancelling, so the default
        // interaction goes ahead.
        if (!plugin.getBritem().getStringList("animalslist").contains(type.toUpperCase())) return;

        if (plugin.getBritem().getStringList("ignorelist").contains(material)) return;

        if (plugin.getBritem().getStringList(type + ".breeditem").contains(material)) {
            if (amount >= plugin.getBritem().getInt(type + ".amount")) {
                // Creative players also return without cancelling, so no items are taken and the
                // default behaviour applies.
                if (p.getGameMode() == GameMode.CREATIVE) return;

                // The cast assumes every type in "animalslist" is an Animals entity.
                if (((Animals) e.getRightClicked()).canBreed()) {
                    if (!((Animals) e.getRightClicked()).isLoveMode()) {
                        ((Animals) e.getRightClicked()).setLoveModeTicks(600);
                        e.getRightClicked().playEffect(EntityEffect.LOVE_HEARTS);
                        // removeItem takes the configured amount of that material from anywhere in
                        // the inventory, not only from the main-hand stack.
                        p.getInventory().removeItem(new ItemStack(Material.matchMaterial(material.toUpperCase()), plugin.getBritem().getInt(type + ".amount")));
                    } else e.setCancelled(true);
                } else e.setCancelled(true);
            } else e.setCancelled(true);
        } else e.setCancelled(true);
    }

    /**
     * Only animals with no stored unique name are replaced, so an animal that already has a
     * description keeps its entity. The new entity is added first, at the location given to its
     * constructor, and then the original is removed so the two never coexist.
     */
    private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving mm) {
        String uuid = ent.getUniqueId().toString();
        if (plugin.getDesc().getString(uuid + ".uniquename") == null) {
            world.addEntity(mm, CreatureSpawnEvent.SpawnReason.CUSTOM);
            ent.remove();
            DebugChannel.log("desc", "anim replaced with uuid " + uuid);
        }
    }

    /**
     * Maps Bukkit type names to the matching custom class, casting the NMS type to the generic
     * form each constructor expects. Types in AnimalsList that have no case here are left as they
     * are.
     */
    public void animalsCheck(Entity ent, EntityTypes<?> type, WorldServer world) {
        EntityAgeable mm;
        switch (ent.getType().toString()) {
            case "PANDA":
                mm = new Panda((EntityTypes<? extends EntityPanda>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "TURTLE":
                mm = new Turtle((EntityTypes<? extends EntityTurtle>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "MUSHROOM_COW":
                mm = new Mushroomcow((EntityTypes<? extends EntityMushroomCow>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "HORSE":
                mm = new Horse((EntityTypes<? extends EntityHorse>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "SHEEP":
                mm = new Sheep((EntityTypes<? extends EntitySheep>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "WOLF":
                mm = new Wolf((EntityTypes<? extends EntityWolf>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "CAT":
                mm = new Cat((EntityTypes<? extends EntityCat>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "LLAMA":
                mm = new Llama((EntityTypes<? extends EntityLlama>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "CHICKEN":
                mm = new Chicken((EntityTypes<? extends EntityChicken>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "RABBIT":
                mm = new Rabbit((EntityTypes<? extends EntityRabbit>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "COW":
                mm = new Cow((EntityTypes<? extends EntityCow>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "PIG":
                mm = new Pig((EntityTypes<? extends EntityPig>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "DONKEY":
                mm = new Donkey((EntityTypes<? extends EntityHorseDonkey>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "MULE":
                mm = new Mule((EntityTypes<? extends EntityHorseMule>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "FOX":
                mm = new Fox((EntityTypes<? extends EntityFox>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "OCELOT":
                mm = new Ocelot((EntityTypes<? extends EntityOcelot>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "BEE":
                mm = new Bee((EntityTypes<? extends EntityBee>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;

            case "PARROT":
                mm = new Parrot((EntityTypes<? extends EntityParrot>) type, ent.getLocation());
                spawnAnimalOperation(ent, world, mm);
                break;
        }
    }

    public void onPlayerRightClickAnimals(Player p, String uuid) {
        DebugChannel.log("animals", "click to animals with uuid " + uuid);
        // The description is created or refreshed on every click, even when viewing is disabled
        // below.
        descInitializer(uuid);

        if (!plugin.getConfig().getBoolean("is-animal-info-viewable")) return;

        // The card is shown either to a sneaking player or to anyone when crouching is not
        // required.
        if (p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {

            // Milliseconds since this player's last card. Example: with a 5-second delay and the
            // last card 3000 ms ago, 3 < 5 and nothing is sent.
            long elapsed = System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
            // When the delay key is missing, elapsed becomes the current epoch time, and getInt
            // returns 0 for the missing key, so the check below always passes.
            if (plugin.getConfig().get("character-card-delay-in-seconds") == null) elapsed = System.currentTimeMillis();

            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) return;

            // The cooldown is stamped only when a card is actually sent, so clicks blocked by the
            // cooldown do not extend the wait.
            plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());

            playerSender(p, uuid);
        }
    }
}
