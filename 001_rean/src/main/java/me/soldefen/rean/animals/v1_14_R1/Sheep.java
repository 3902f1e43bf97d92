/*
 * Builds a sheep whose hostility toward players, avoidance of players and attack damage come from
 * the plugin's animset settings, keyed by the mob's type name. initPathfinder keeps the vanilla
 * goals, picks the female or male attack flag from the gender stored under the entity id, and adds
 * player avoidance for every sheep.
 */
package me.soldefen.rean.animals.v1_14_R1;

import me.soldefen.rean.desc.v1_14_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_14_R1.EntityAgeable;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntitySheep;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.GenericAttributes;
import net.minecraft.server.v1_14_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_14_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_14_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;

public class Sheep extends EntitySheep {
	
	/**
	 * This is the minecraft handler for the custom EntityTypes
	 * @param entitytypes the entity type to create
	 * @param location the spawn location
	 */
	public Sheep(EntityTypes<? extends EntitySheep> entitytypes, Location location) {
		// The Location's world must be a CraftWorld; its handle is the server world the vanilla
		// constructor needs.
		super(entitytypes, ((CraftWorld)location.getWorld()).getHandle());
		
		this.setPosition(location.getX(), location.getY(), location.getZ());
		
	}
	
	
	/**
	 * The config section comes from the NMS type string with its prefix removed, e.g.
	 * entity.minecraft.sheep becomes sheep.
	 */
	@Override
	public void initPathfinder() {
		
		//Define mobname
		String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.", "");
		ReAnMain plugin = ReAnMain.getInstance();
		
		//Assign gender to mob
		DescListener desc = new DescListener(plugin);
		// Must run before the gender lookup, which reads the description under this same numeric
		// id.
		desc.descInitializer(String.valueOf(this.getId()));
		
		//Keep the vanilla goals, then add the custom ones
		super.initPathfinder();


		
		String gender = plugin.getDesc().getString(this.getId() + ".gender");
		// equalsIgnoreCase is false for null, so a sheep with no stored gender is treated as male.
		if("Female".equalsIgnoreCase(gender)) {
			// Bukkit's getBoolean returns false for a missing key, so no attack goals are added
			// then.
			if(plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.female")) {
				this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
				this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
			}
		}
		else {
			if(plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.male")) {
				this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
				this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.00d, false));
			}
		}
		
		// Added whatever the gender; missing avoid keys read as 0 for the distance and both
		// modifiers.
		this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, plugin.getAnimset().getInt(String.valueOf(mobname) + ".avoid.max-distance"),
														plugin.getAnimset().getDouble(String.valueOf(mobname) + ".avoid.walk-modifier"), 
														plugin.getAnimset().getDouble(String.valueOf(mobname) + ".avoid.sprint-modifier")));
		
	}

	/**
	 * Reads damage under the Bukkit type name lowercased, SHEEP to sheep, once the vanilla
	 * attributes are set.
	 */
	@Override
	public void initAttributes() {
		
		//Define mobname
		String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
		ReAnMain plugin = ReAnMain.getInstance();
		
		//Keep the vanilla attributes
		super.initAttributes();
		
		//Set the attributes
		this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getInt(String.valueOf(mobname) + ".attack.damage"));
		
	}
	
	/**
	 * Reuses the partner's entity type through an unchecked cast and returns a new instance of
	 * this class, so the lamb gets these same goal and attribute overrides.
	 */
	@Override
	public EntitySheep createChild(EntityAgeable parent) {
		
		//Spawn the offspring at the partner's position
		EntityTypes<? extends EntitySheep> entitytypes = (EntityTypes<? extends EntitySheep>) parent.getBukkitEntity().getHandle().getEntityType();
		Location location = new Location(parent.getWorld().getWorld(),  parent.locX, parent.locY, parent.locZ);
		Sheep kid = new Sheep(entitytypes, location);
		return kid;		
		
	}
	
}
