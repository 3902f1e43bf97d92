/*
 * Replaces vanilla animals listed in config with the plugin's custom entity classes on the
 * v1_13_R2 internals and presents per-animal descriptions in chat. Both event handlers funnel
 * entities into animalsCheck, which maps the type to a custom class and lets spawnAnimalOperation
 * add it and drop the original. A right click calls onPlayerRightClickAnimals, which creates
 * missing YAML data with descInitializer, checks visibility, crouching and a per-player cooldown,
 * and then calls playerSender. The plugin supplies the description store, config, animset and
 * cooldown manager.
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
import me.soldefen.rean.animals.v1_13_R2.Polarbear;
import me.soldefen.rean.animals.v1_13_R2.Rabbit;
import me.soldefen.rean.animals.v1_13_R2.Sheep;
import me.soldefen.rean.animals.v1_13_R2.Wolf;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class DescListener implements Listener {


    /**
     * All logic reaches config, descriptions and cooldowns through this field, so handlers work
     * only on instances built with the ReAnMain constructor.
     */
    ReAnMain plugin;
    DescMain main;

    public DescListener(ReAnMain plugin){
            this.plugin=plugin;
    }

    public DescListener(DescMain main){
        this.main=main;
    }

    /**
     * Existing sections are left untouched; a new one gets only the fields whose placeholders
     * occur in the on-right-click lines, and is saved even if it ends up empty.
     */
    public void descInitializer(String id){


        YamlConfiguration desc = plugin.getDesc();

        boolean ifempty = true;


        if(desc.getConfigurationSection(id) != null)
        {
            ifempty = false;
        }


        if (ifempty == true) {

            Random random = new Random();

            List<String> lis = plugin.getConfig().getStringList("on-right-click");

            desc.createSection(id);
            // Lines are scanned independently, so the same placeholder on two lines sets its field
            // twice; a later gender roll replaces the earlier.
            for(String li : lis)
            {
                if(li.contains("%gender%"))
                {
                    if(random.nextBoolean())
                    {
                        desc.set(id + ".gender", "Male");
                    } else
                    {
                        desc.set(id + ".gender", "Female");
                    }
                }
                if(li.contains("%age%"))
                {
                    desc.set(id + ".age", 0);
                }
                if(li.contains("%uniquename%"))
                {
                    // The unique name starts as the id itself, which is also the key
                    // spawnAnimalOperation checks.
                    desc.set(id + ".uniquename", id);
                }
            }

            try {
                // Relative to the working directory; a failed save only prints the trace, leaving
                // the new section unsaved.
                desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Expands placeholders in each on-right-click line from the id's record and sends the result
     * as one clickable message.
     */
    public void playerSender(Player p, String id)
    {
        ArrayList<String> sendList = new ArrayList<String>();
        ArrayList<TextComponent> sendFirst = new ArrayList<TextComponent>();

        YamlConfiguration desc = plugin.getDesc();

        List<String> lis = plugin.getConfig().getStringList("on-right-click");
        for(String li : lis)
        {
            sendList.add(li);

                // li is reassigned after each replacement so several placeholders on one line all
                // expand. A missing value becomes "null": "Gender: %gender%" with no gender key
                // shows "Gender: null".
                for (String field : plugin.FIELDS) {
                    if(li.contains("%" + field + "%"))
                    {
                        String replaced = li.replace("%" + field + "%", String.valueOf(desc.getString(id + "." + field)));
                        sendList.remove(li);
                        sendList.add(replaced);
                        li = replaced;
                    }
                }
        }

        for(String sl : sendList){
            // Each line carries the same hover hint and a click suggesting "/anim set uniquename
            // <id>", and ends with a newline so joined lines stack.
            TextComponent component = new TextComponent(plugin.colorize(sl) + "\n");
            TextComponent show = new TextComponent( "Click to change unique name" );
            component.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create() ) );
            component.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename " + id));
            sendFirst.add(component);
        }

        // The empty parent only holds the lines as extras, so one sendMessage sends the card.
        TextComponent finalM = new TextComponent();
        for(TextComponent message : sendFirst){
                finalM.addExtra(message);
        }

            p.spigot().sendMessage(finalM);

    }


    @EventHandler
    public void initAnimByInteract(PlayerInteractEntityEvent e){

        if (!plugin.getConfig().getBoolean("better-mob-ai") ) {
            return;
        }

        if(!plugin.getAnimset().getBoolean("listeners.PlayerInteractEntity")){
            return;
        }

        // Used as a half-size on every axis: 3 gives a 6-block box around the player, and every
        // entity in it is checked.
        double dist = plugin.getAnimset().getDouble("Distance-interact");

        for(Entity ent: e.getPlayer().getNearbyEntities(dist, dist, dist)){

            Player p = e.getPlayer();

            WorldServer world = ((CraftWorld) p.getWorld()).getHandle();
            animalsCheck(ent, world);
        }
    }

    @EventHandler
    public void initAnimBySpawn(CreatureSpawnEvent e){

        if (!plugin.getConfig().getBoolean("better-mob-ai") ) {
            return;
        }

        if(!plugin.getAnimset().getBoolean("listeners.CreatureSpawn")){
            return;
        }

        // Replacements are spawned as CUSTOM, so returning here stops them being replaced again.
        if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM){
            return;
        }

        Entity ent = e.getEntity();


        WorldServer world = ((CraftWorld) ent.getWorld()).getHandle();

        animalsCheck(ent, world);

    }

    private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving mm){

        int id = ent.getEntityId();
        // The config list is one string tested with contains, so any text holding the type name
        // qualifies; animals whose id already has a unique name stay as they are.
        if(plugin.getConfig().getString("AnimalsList").contains(ent.getType().toString()) && plugin.getDesc().getString(String.valueOf(id) + ".uniquename") == null) {

                // The replacement is added before the original is removed.
                world.addEntity(mm, CreatureSpawnEvent.SpawnReason.CUSTOM);
                ent.remove();
        }
    }

    public void animalsCheck(Entity ent, WorldServer world){

        // Types not listed are ignored; a match always constructs its custom entity, even if
        // spawnAnimalOperation then adds nothing.
        switch(ent.getType().toString()){

            case "MUSHROOM_COW":
                spawnAnimalOperation(ent, world, new Mushroomcow(ent.getLocation()));
                break;

            case "COW":
                spawnAnimalOperation(ent, world, new Cow(ent.getLocation()));
                break;

            case "HORSE":
                spawnAnimalOperation(ent, world, new Horse(ent.getLocation()));
                break;

            case "DONKEY":
                spawnAnimalOperation(ent, world, new Donkey(ent.getLocation()));
                break;

            case "MULE":
                spawnAnimalOperation(ent, world, new Mule(ent.getLocation()));
                break;

            case "LLAMA":
                spawnAnimalOperation(ent, world, new Llama(ent.getLocation()));
                break;

            case "PIG":
                spawnAnimalOperation(ent, world, new Pig(ent.getLocation()));
                break;

            case "SHEEP":
                spawnAnimalOperation(ent, world, new Sheep(ent.getLocation()));
                break;

            case "RABBIT":
                spawnAnimalOperation(ent, world, new Rabbit(ent.getLocation()));
                break;

            case "OCELOT":
                spawnAnimalOperation(ent, world, new Ocelot(ent.getLocation()));
                break;

            case "CHICKEN":
                spawnAnimalOperation(ent, world, new Chicken(ent.getLocation()));
                break;


            case "WOLF":
                spawnAnimalOperation(ent, world, new Wolf(ent.getLocation()));
                break;

            case "PARROT":
                spawnAnimalOperation(ent, world, new Parrot(ent.getLocation()));
                break;

            case "POLAR_BEAR":
                spawnAnimalOperation(ent, world, new Polarbear(ent.getLocation()));
                break;
        }

    }

    public void onPlayerRightClickAnimals(Player p, String id)
    {
        // Data is created before the viewable check, so it exists even when cards are disabled.
        descInitializer(id);
        if(!plugin.getConfig().getBoolean("is-animal-info-viewable"))
        {
            return;
        }

        if(p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching"))
        {

            // With no delay key, elapsed becomes the current time, which passes any delay.
            long elapsed = (System.currentTimeMillis()) - (plugin.cooldownManager.getCooldown(p.getUniqueId().toString()));
            if(plugin.getConfig().get("character-card-delay-in-seconds") == null)
            {
                elapsed = System.currentTimeMillis();
            }

            // Seconds truncate: delay 3 with 2999 ms gives 2 and returns; 3000 ms gives 3, stores
            // a new timestamp and sends the card.
            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) {
                return;
            } else {
                plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
            }

            playerSender(p,id);
        }
    }

}
