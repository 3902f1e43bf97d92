package me.soldefen.rean.desc.v1_14_R1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.soldefen.rean.animals.v1_14_R1.Cat;
import me.soldefen.rean.animals.v1_14_R1.Chicken;
import me.soldefen.rean.animals.v1_14_R1.Cow;
import me.soldefen.rean.animals.v1_14_R1.Donkey;
import me.soldefen.rean.animals.v1_14_R1.Fox;
import me.soldefen.rean.animals.v1_14_R1.Horse;
import me.soldefen.rean.animals.v1_14_R1.Llama;
import me.soldefen.rean.animals.v1_14_R1.Mule;
import me.soldefen.rean.animals.v1_14_R1.Mushroomcow;
import me.soldefen.rean.animals.v1_14_R1.Ocelot;
import me.soldefen.rean.animals.v1_14_R1.Panda;
import me.soldefen.rean.animals.v1_14_R1.Parrot;
import me.soldefen.rean.animals.v1_14_R1.Pig;
import me.soldefen.rean.animals.v1_14_R1.Polarbear;
import me.soldefen.rean.animals.v1_14_R1.Rabbit;
import me.soldefen.rean.animals.v1_14_R1.Sheep;
import me.soldefen.rean.animals.v1_14_R1.Turtle;
import me.soldefen.rean.animals.v1_14_R1.Wolf;
import me.soldefen.rean.desc.DescMain;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_14_R1.EntityAgeable;
import net.minecraft.server.v1_14_R1.EntityCat;
import net.minecraft.server.v1_14_R1.EntityChicken;
import net.minecraft.server.v1_14_R1.EntityCow;
import net.minecraft.server.v1_14_R1.EntityFox;
import net.minecraft.server.v1_14_R1.EntityHorse;
import net.minecraft.server.v1_14_R1.EntityHorseDonkey;
import net.minecraft.server.v1_14_R1.EntityHorseMule;
import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityLlama;
import net.minecraft.server.v1_14_R1.EntityMushroomCow;
import net.minecraft.server.v1_14_R1.EntityOcelot;
import net.minecraft.server.v1_14_R1.EntityPanda;
import net.minecraft.server.v1_14_R1.EntityParrot;
import net.minecraft.server.v1_14_R1.EntityPig;
import net.minecraft.server.v1_14_R1.EntityPolarBear;
import net.minecraft.server.v1_14_R1.EntityRabbit;
import net.minecraft.server.v1_14_R1.EntitySheep;
import net.minecraft.server.v1_14_R1.EntityTurtle;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.EntityWolf;
import net.minecraft.server.v1_14_R1.WorldServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class DescListener implements Listener {

	ReAnMain plugin;
	DescMain main;

	public DescListener(ReAnMain plugin) {
		this.plugin = plugin;
	}

	private List<String> st = new ArrayList<String>();
	
	public DescListener(DescMain main) {
		this.main = main;
	}
	
	public void descInitializer(String id) {
		
		YamlConfiguration desc = this.plugin.getDesc();
	
		if (desc.getConfigurationSection(id) == null) {
			
			Random random = new Random();
			st.removeAll(this.st);
			
			List<String> lis = this.plugin.getConfig().getStringList("on-right-click");
			
			desc.createSection(id);
			
			for(String li : lis) {
					
				if(li.contains("%gender%")) {
			
						if(random.nextBoolean()) {
							String g = "Male";
							desc.set(id + ".gender", g);
						}
						else {
							String g = "Female";
							desc.set(id + ".gender", g);
						}
					}
					
					if(li.contains("%age%")) {
						desc.set(id + ".age", TimeHandler.getTime(id));
					}
					
					if(li.contains("%uniquename%")) {
						String g = id;
						desc.set(id+".uniquename", g);
					}
					
				
			}
			
			try {
				desc.save("plugins/RealisticAnimals/data/animaldescs.yml");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} else {
			desc.set(id + ".age", TimeHandler.getTime(id));
		}
		
	}
	
	public void playerSender(Player p, String id) {
		
		ArrayList<String> sendList = new ArrayList<String>();
		ArrayList<TextComponent> sendFirst = new ArrayList<TextComponent>();
		YamlConfiguration desc = this.plugin.getDesc();
		List<String> lis = this.plugin.getConfig().getStringList("on-right-click");
			for(String li : lis) {
				
			
				sendList.add(li);
				
				for(String field : this.plugin.FIELDS) {
					if(li.contains("%"+field+"%")) {
						String g = li.replace("%"+field+"%", String.valueOf(desc.getString(id+"."+field)));
						sendList.remove(li);
						sendList.add(g);
						li = g;
					}
				}
				
			}
			
			for(String sl : sendList) {
				TextComponent st = new TextComponent(plugin.colorize(sl)+"\n");
				TextComponent show = new TextComponent("Click to change unique name");
				st.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(show).create()));
				st.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/anim set uniquename "+id));
				sendFirst.add(st);
				
				
			}
			
			
			TextComponent finalM = new TextComponent();

			for(TextComponent message : sendFirst) {
				finalM.addExtra(message);
			}
			
			p.spigot().sendMessage(finalM);

	}
	
	
	
	@EventHandler
	public void initAnimByInteract(PlayerInteractEntityEvent e) {
		
		if(!this.plugin.getConfig().getBoolean("better-mob-ai.enabled")) return;
		if(!this.plugin.getAnimset().getBoolean("listeners.PlayerInteractEntity")) return;
		double dist = this.plugin.getAnimset().getDouble("Distance-interact");
		for(Entity ent : e.getPlayer().getNearbyEntities(dist, dist, dist)) {
			net.minecraft.server.v1_14_R1.EntityTypes<?> type = ((CraftEntity)ent).getHandle().getEntityType();
			Player p = e.getPlayer();
			WorldServer world = ((CraftWorld)p.getWorld()).getHandle();
			
			animalsCheck(ent,type,world);
				
			
		}
		
		
	}
	

	@EventHandler
	public void initAnimBySpawn(CreatureSpawnEvent e) {
		
		if(!this.plugin.getConfig().getBoolean("better-mob-ai.enabled")) return;
		if(!this.plugin.getAnimset().getBoolean("listeners.CreatureSpawn")) return;
		if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) return;
		Entity ent = e.getEntity();
		net.minecraft.server.v1_14_R1.EntityTypes<?> type = ((CraftEntity)ent).getHandle().getEntityType();
		WorldServer world = ((CraftWorld)ent.getWorld()).getHandle();
		
		animalsCheck(ent,type,world);
		
	
	}
	
	// Swaps a listed animal without a description for the custom entity
	private void spawnAnimalOperation(Entity ent, WorldServer world, EntityLiving mm) {
		String id = ent.getUniqueId().toString();
		if(this.plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString()) && this.plugin.getDesc().getString(String.valueOf(String.valueOf(id)) + ".uniquename") == null) {
			world.addEntity(mm, CreatureSpawnEvent.SpawnReason.CUSTOM);
			ent.remove();
			
		} 
		
		
	}
	
	
	
	public void animalsCheck(Entity ent, net.minecraft.server.v1_14_R1.EntityTypes<?> type, WorldServer world) {
		// the animal is built (and described) only where spawnAnimalOperation will swap it in
		if(!this.plugin.getConfig().getStringList("AnimalsList").contains(ent.getType().toString()) || this.plugin.getDesc().getString(ent.getUniqueId() + ".uniquename") != null) return;
		
		
		switch(ent.getType().toString()) {
		
		case "OCELOT":	EntityAgeable mm = new Ocelot((EntityTypes<? extends EntityOcelot>) type, ent.getLocation());
							
						spawnAnimalOperation(ent,world,mm);
							
				
			break;
			
				case "RABBIT": EntityAgeable mm2 = new Rabbit((EntityTypes<? extends EntityRabbit>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm2);
				break;
				
				case "COW": EntityAgeable mm3 = new Cow((EntityTypes<? extends EntityCow>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm3);
				break;
				
				case "PIG": EntityAgeable mm4 = new Pig((EntityTypes<? extends EntityPig>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm4);
				break;
				
				case "MUSHROOM_COW": EntityAgeable mm5 = new Mushroomcow((EntityTypes<? extends EntityMushroomCow>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm5);
				break;
				
				case "CHICKEN": EntityAgeable mm6 = new Chicken((EntityTypes<? extends EntityChicken>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm6);
				break;
				
				case "SHEEP": EntityAgeable mm7 = new Sheep((EntityTypes<? extends EntitySheep>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm7);
				break;
				
				case "LLAMA": EntityAgeable mm8 = new Llama((EntityTypes<? extends EntityLlama>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm8);
				break;
				
				case "DONKEY": EntityAgeable mm9 = new Donkey((EntityTypes<? extends EntityHorseDonkey>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm9);
				break;
				
				case "MULE": EntityAgeable mm10 = new Mule((EntityTypes<? extends EntityHorseMule>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm10);
				break;
				
				case "HORSE": EntityAgeable mm11 = new Horse((EntityTypes<? extends EntityHorse>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm11);
				break;
				
				case "FOX": EntityAgeable mm12 = new Fox((EntityTypes<? extends EntityFox>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm12);
				break;
				
				case "POLAR_BEAR": EntityAgeable mm13 = new Polarbear((EntityTypes<? extends EntityPolarBear>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm13);
				break;
				
				case "PANDA": EntityAgeable mm14 = new Panda((EntityTypes<? extends EntityPanda>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm14);
				break;
				
				case "WOLF": EntityAgeable mm15 = new Wolf((EntityTypes<? extends EntityWolf>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm15);
				break;
				
				case "TURTLE": EntityAgeable mm16 = new Turtle((EntityTypes<? extends EntityTurtle>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm16);
				break;
				
				case "PARROT": EntityAgeable mm17 = new Parrot((EntityTypes<? extends EntityParrot>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm17);
				break;
				
				case "CAT": EntityAgeable mm18 = new Cat((EntityTypes<? extends EntityCat>) type, ent.getLocation());
						spawnAnimalOperation(ent,world,mm18);
				break;
		}
	}
	
	public void onPlayerRightClickAnimals(Player p, String id) {
		
		descInitializer(id);
		if(!this.plugin.getConfig().getBoolean("is-animal-info-viewable")) return;
		
		if(p.isSneaking() || !this.plugin.getConfig().getBoolean("can-view-only-if-crouching")){
			
			long timeLeft = System.currentTimeMillis() - this.plugin.cooldownManager.getCooldown(p.getUniqueId().toString());
			
			if(this.plugin.getConfig().get("character-card-delay-in-seconds") == null) {
				timeLeft = System.currentTimeMillis();
			}
			if(TimeUnit.MILLISECONDS.toSeconds(timeLeft) < this.plugin.getConfig().getInt("character-card-delay-in-seconds")) {
				return;
			} 
			else {
				
				this.plugin.cooldownManager.setCooldown(p.getUniqueId(), System.currentTimeMillis());
			}
			
			playerSender(p,id);
			
		}
		
		
	}
}
