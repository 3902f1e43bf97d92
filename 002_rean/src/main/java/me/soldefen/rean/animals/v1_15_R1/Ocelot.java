/*
 * Ocelot variant whose goal setup reads plugin settings. It first sets up the mob's description
 * under its UUID string and, when the "time" flag is on, starts a timer for it. After the vanilla
 * goals it sets attack damage and adds optional attack goals by stored gender, optional player
 * avoidance, and breeding. Offspring come from the same constructor at the partner's position.
 */
package me.soldefen.rean.animals.v1_15_R1;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityOcelot;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.GenericAttributes;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_15_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_15_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class Ocelot extends EntityOcelot{

	/**
	 * super() needs the exact generic type, hence the suppressed unchecked cast. The server world
	 * is taken from loc via CraftWorld, so loc's world must be non-null and of that class.
	 */
	@SuppressWarnings("unchecked")
	public Ocelot(EntityTypes<? extends EntityOcelot> type, Location loc) {
		super((EntityTypes<EntityOcelot>) type, ((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}


		@Override
		public void initPathfinder() 
		{			

	        	
	        ///////////////////////// Variables /////////////////////////
	        
	        String uuid = this.getBukkitEntity().getUniqueId().toString();
	        // OCELOT becomes "ocelot", the prefix for every settings key read below, e.g.
	        // "ocelot.attack.damage".
	        String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
	        ReAnMain plugin = (ReAnMain) ReAnMain.getInstance();
	        
	        ///////////////////////// Descriptions /////////////////////////
	        
	        
	        DescListener desc = new DescListener(plugin);
	        // Comes before the gender read further down, which uses the same uuid key.
	        desc.descInitializer(uuid);
	        
	        
	        ///////////////////////// Timer /////////////////////////
	        
	        if (plugin.getConfig().getBoolean("time") == true) {
	        	TimeHandler time = new TimeHandler(plugin);
	        	time.startTimer(uuid, mobname);
	        }
	        ///////////////////////// PathfinderAi Import /////////////////////////
	        
	        
	        super.initPathfinder();
	        // The attack damage attribute instance is fetched directly and its value is replaced
	        // by the configured double, after the vanilla setup.
	        getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname+".attack.damage"));
	        
	        
	        
	        ///////////////////////// Ai Goals /////////////////////////
	        
		    String gender = plugin.getDesc().getString(uuid+".gender");
		
			// With the literal on the left, a null gender returns false instead of throwing, so an
			// ungendered ocelot gets no attack goals.
			if ("Female".equalsIgnoreCase(gender)) {
		            
		            
		        	 if (plugin.getAnimset().getBoolean(mobname+".attack.enabled")) {
		        		//Attack
		            	if(plugin.getAnimset().getBoolean(mobname+".attack.female")) {
		                    
		        			// Three gates in a row: ocelot.attack.enabled, ocelot.attack.female,
		        			// then better-mob-ai.attack in the main config. Only when all are true
		        			// are the target and melee goals passed 0.
		        			if(plugin.getConfig().getBoolean("better-mob-ai.attack") == true) {
		        			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
		            		this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
		            		}
		            	}
		            	
			      	}
		            	 
		    }
			if ("Male".equalsIgnoreCase(gender)) {
		            
		            
		        	 if (plugin.getAnimset().getBoolean(mobname+".attack.enabled")) {
		        		//Attack
		            	if(plugin.getAnimset().getBoolean(mobname+".attack.male")) {
		                    
		        			// Same gates with attack.male instead. For example, female true and
		        			// male false makes only females aggressive.
		        			if(plugin.getConfig().getBoolean("better-mob-ai.attack") == true) {
		        			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
		            		this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
		            		}
		            	}
		            	
			      	 }
		            	 
		    } 
		       
			// This applies to either gender. It needs ocelot.avoid.enabled and
			// better-mob-ai.avoid, and takes its distance and walk and sprint speeds from the
			// ocelot's avoid keys.
			if (plugin.getAnimset().getBoolean(mobname+".avoid.enabled") == true) {
		        	if(plugin.getConfig().getBoolean("better-mob-ai.avoid") == true) {
			this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, 
					plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), 
					plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), 
					plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")
					));
		        	}
			}
			
			this.goalSelector.a(2, new PathfinderGoalBreed(this, 1));
		           

			}

			

		/**
		 * Builds a plugin Ocelot from the partner's entity type at its coordinates in its world,
		 * and returns it without spawning.
		 */
		@Override
		public EntityOcelot createChild(EntityAgeable partner) {
			
    	    EntityTypes<? extends EntityOcelot> type = partner.getBukkitEntity().getHandle().getEntityType();

            Location loc = new Location(partner.getWorld().getWorld(), partner.locX(), partner.locY(), partner.locZ());
	            
            Ocelot kid = new Ocelot(type, loc);
	        return kid;
		}

	
	    }
