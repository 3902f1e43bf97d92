/*
 * Creates and shows per-animal description entries kept in the plugin's YAML data, each keyed by
 * an id. onPlayerRightClickAnimals calls descInitializer to fill in a missing entry from the
 * placeholders in the on-right-click config lines. Then, subject to config flags and a per-player
 * delay kept in the plugin's CooldownManager, it calls playerSender to send the filled-in lines as
 * one clickable chat message. On player movement, when better-mob-ai is on, it also replaces
 * entities whose type is listed in AnimalsList with MainMechanics entities.
 */
package me.soldefen.rean.desc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.MainMechanics;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_15_R1.EntityAnimal;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class DescListener implements Listener{
    ReAnMain plugin;
    DescMain main;
    /**
     * Only this constructor sets plugin, which every method here reads.
     */
    public DescListener(ReAnMain plugin){
        this.plugin = plugin;
    }
    public DescListener(DescMain main) {
        this.main = main;
    }
    public void descInitializer(String id){
        YamlConfiguration desc = plugin.getDesc();
        if(desc.getConfigurationSection(id) == null){
            Random random = new Random();

            // Only placeholders found in the on-right-click lines produce fields: %gender% picks
            // Male or Female at random, %age% sets 0, and %uniquename% defaults to the id itself.
            List<String> lis = plugin.getConfig().getStringList("on-right-click");
            // The section is created even when no line holds a placeholder, so the next call for
            // the same id finds it and skips this block.
            desc.createSection(id);
            for(String li : lis){
                if(li.contains("%gender%")) {
                    if (random.nextBoolean()) {
                        desc.set(id+".gender", "Male");
                    } else {
                        desc.set(id+".gender", "Female");
                    }
                }
                if(li.contains("%age%")){
                    desc.set(id+".age", 0);
                }
                if(li.contains("%uniquename%")){
                    desc.set(id+".uniquename", id);
                }
            }
            try {
                // Saves the whole data set to a fixed relative path; a write failure is printed
                // and the in-memory values remain.
                desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each config line has every %field% from plugin.FIELDS replaced with the value stored at
     * id.field, and String.valueOf turns a missing value into the text null.
     */
    public void playerSender(Player p, String id){
        ArrayList<String> sendList = new ArrayList<>();
        ArrayList<TextComponent> sendFirst = new ArrayList<>();


        YamlConfiguration desc = plugin.getDesc();
        List<String> lis = plugin.getConfig().getStringList("on-right-click");
        for(String li : lis){
            sendList.add(li);
            for(String field : plugin.FIELDS) {
                if(li.contains("%"+field+"%")) {
                    String replaced = li.replace("%"+field+"%", String.valueOf(desc.getString(id+"."+field)));
                    // li was the last line added, so removing it and adding the replaced text
                    // keeps the order, and updating li lets a line with several placeholders have
                    // each one applied in turn.
                    sendList.remove(li);
                    sendList.add(replaced);
                    li = replaced;
                }
            }
        }

        for(String sl : sendList){
            // Each line gets a trailing newline plus the same hover text and click action, which
            // suggests the set uniquename command for this id.
            TextComponent component = new TextComponent(plugin.colorize(sl)+"\n");
            TextComponent show = new TextComponent("Click to change unique name");


            component.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create()) );
            component.setClickEvent(new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename "+id));

            sendFirst.add(component);

        }
        // The components are attached as extras of one empty parent so the player receives them as
        // a single message.
        TextComponent finalM = new TextComponent();

        for(TextComponent message : sendFirst){
            finalM.addExtra(message);
        }

        p.spigot().sendMessage(finalM);



    }
    @EventHandler
    public void initalizeAnimals(PlayerMoveEvent e){
        // When better-mob-ai is off nothing happens; otherwise each move event scans every entity
        // in the player's world.
        if (!plugin.getConfig().getBoolean("better-mob-ai")) return;
        for(Entity ent : e.getPlayer().getWorld().getEntities()) {
            EntityTypes<? extends EntityAnimal> type = (EntityTypes<? extends EntityAnimal>) ((CraftEntity) ent).getHandle().getEntityType();
            Player p = e.getPlayer();
            MainMechanics mm = new MainMechanics(type, ent.getLocation());
            WorldServer world = (((CraftWorld) p.getWorld()).getHandle());
            // An entity is swapped when its Bukkit type name appears anywhere in the AnimalsList
            // string; the new entity is added to the world and then the old one is removed.
            if(plugin.getConfig().getString("AnimalsList").contains(ent.getType().toString())){
                world.addEntity(mm);
                ent.remove();
            }
        }
    }
    public void onPlayerRightClickAnimals(Player p, String id){
        descInitializer(id);
        // The entry is created before the viewable check, so the data exists even when cards are
        // hidden.
        if(!plugin.getConfig().getBoolean("is-animal-info-viewable")) return;
        // The card shows while the player sneaks, or at any time when crouching is not required.
        if (p.isSneaking() || !plugin.getConfig().getBoolean("can-view-only-if-crouching")) {
            // elapsed is the number of milliseconds since this player's last shown card, and it
            // equals the current time when no timestamp is stored.
            long elapsed = (System.currentTimeMillis() - plugin.cooldownManager.getCooldown(p.getUniqueId().toString()));
            // Without a delay setting, elapsed becomes the current time and getInt returns 0, so
            // the card always shows.
            if (plugin.getConfig().get("character-card-delay-in-seconds") == null) {
                elapsed = System.currentTimeMillis();
            }

            // Example: with a delay of 5 and the last card 3200 ms ago, elapsed is 3 seconds,
            // which is below 5, so nothing is sent; at 5000 ms the card shows.
            if (TimeUnit.MILLISECONDS.toSeconds(elapsed) < plugin.getConfig().getInt("character-card-delay-in-seconds")) return;

            // The timestamp is stored only when a card is actually sent.
            plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
            playerSender(p, id);
        }
    }


}
