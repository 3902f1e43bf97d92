/*
 * Gives a mule configurable attack and flee behavior. The constructor drops it into the Bukkit
 * world at a Location; initPathfinder runs the vanilla setup, then sets attack damage and adds
 * goals from config keys prefixed with the mob's type name, picking the attack flag by the gender
 * saved for this entity id; createChild returns a new Mule.
 */
package me.soldefen.rean.animals.v1_16_R2;

import me.soldefen.rean.desc.v1_16_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R2.AttributeGenerator;

import net.minecraft.server.v1_16_R2.EntityAgeable;
import net.minecraft.server.v1_16_R2.EntityHorseMule;
import net.minecraft.server.v1_16_R2.EntityHuman;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.GenericAttributes;
import net.minecraft.server.v1_16_R2.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_16_R2.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_16_R2.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;

public class Mule extends EntityHorseMule {
	
	public Mule(EntityTypes<? extends EntityHorseMule> type, Location loc) {
		super(type, ((CraftWorld)loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}
	
	@Override
	public void initPathfinder() {
		// For example entity.minecraft.mule becomes mule, so keys such as mule.attack.damage are
		// read.
		String mobname = getEntityType().toString().replaceAll("entity.minecraft.", "");
		ReAnMain plugin = ReAnMain.getInstance();
		
		DescListener desc = new DescListener(plugin);
		desc.descInitializer(String.valueOf(this.getId()));
		super.initPathfinder();
		
		AttributeGenerator gen = new AttributeGenerator();
		try {
			// Runs before the damage value is set on the next statement, which looks up that
			// attribute; an IllegalAccessException is printed and setup continues.
			gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
		
		String gender = plugin.getDesc().getString(this.getId() + ".gender");
		
		// Female in any letter case uses attack.female; everything else, null included, uses
		// attack.male.
		if("Female".equalsIgnoreCase(gender)) {
			if(plugin.getAnimset().getBoolean(mobname + ".attack.female")) {
				this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
				this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
			}
		} else {
			if(plugin.getAnimset().getBoolean(mobname + ".attack.male")) {
				// The target goal picks the nearest player it can see, and the melee goal attacks
				// at speed multiplier 1.0.
				this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
				this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
			}
		}
		
		this.goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class,
				plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
				plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
				plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
	}
	
	public EntityHorseMule createChild(EntityAgeable ageable) {
		// Type and position come from the other parent passed in.
		EntityTypes<? extends EntityHorseMule> type = ageable.getBukkitEntity().getHandle().getEntityType();
		Location loc = new Location(ageable.getWorld().getWorld(), ageable.locX(), ageable.locY(), ageable.locZ());
		Mule kid = new Mule(type, loc);
		
		return kid;
	}

}
