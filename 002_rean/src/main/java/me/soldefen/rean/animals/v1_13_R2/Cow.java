/*
 * Gives cows behaviour configured by the plugin by subclassing the vanilla cow. Construction only
 * binds the entity to the server world of a Bukkit Location and sets its position. n() does the
 * per-entity work in a fixed order: description setup for the UUID string, an optional timer, the
 * parent setup, then attack damage and goals chosen from the stored gender and the animal and main
 * config switches. Breeding through createChild yields another Cow of this class rather than a
 * vanilla cow.
 */
package me.soldefen.rean.animals.v1_13_R2;

import me.soldefen.rean.desc.v1_13_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityCow;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_13_R2.PathfinderGoalBreed;
import net.minecraft.server.v1_13_R2.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_13_R2.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

public class Cow extends EntityCow{

	public Cow(Location loc) {
		// Casting to CraftWorld unwraps the Bukkit world into the server world the parent needs;
		// any other World implementation fails here.
		super(((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}
	
	public void n() {
		String uuid = this.getBukkitEntity().getUniqueId().toString();
		String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
		ReAnMain plugin = ReAnMain.getInstance(); //static plugin instance
		DescListener desc = new DescListener(plugin);
		// This runs before the gender read below, which looks up the description entry stored
		// under the same uuid; a new DescListener and, when enabled, a new TimeHandler are built
		// on every call.
		desc.descInitializer(uuid);
		if(plugin.getConfig().getBoolean("time")) { //check whether time is enabled in the config
			TimeHandler time = new TimeHandler(plugin);
			time.startTimer(uuid, mobname);
		}
			// The parent setup runs before any goals are added here, so these goals come on top of
			// whatever that call sets up.
			super.n();
		    this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage")); //register the attack damage attribute
		    String gender = plugin.getDesc().getString((uuid) + ".gender"); //pull gender from descriptions
		    // Example: with gender "female", cow.attack.enabled and cow.attack.female true and
		    // better-mob-ai.attack true, the cow targets the nearest player and attacks it; a
		    // missing key reads as false and skips the branch.
		    if("Female".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.female") && plugin.getConfig().getBoolean("better-mob-ai.attack")) {
		    	//make them attack based on plugin config values
		    	this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, false));
		    	this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false)); //the attack value from the animal settings is the attack damage
		    }
		    if("Male".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.male") && plugin.getConfig().getBoolean("better-mob-ai.attack")) {
		    	// Unlike the other animal classes here, the cow passes false as the third argument
		    	// to the target goal.
		    	this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, false));
		    	this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
		    }
		    //make them flee from players based on plugin config values
		    if(plugin.getAnimset().getBoolean(mobname + ".avoid.enabled") && plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
		    	// The avoid distance comes from getInt, while the walk and sprint modifiers come
		    	// from getDouble.
		    	this.goalSelector.a(1, new PathfinderGoalAvoidTarget<>(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
		    }
		    this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D)); //reproduction AI
	}

	@Override 
	public EntityCow createChild(EntityAgeable parent) {
		// The offspring is built at the parent's coordinates and, being this class, gets the same
		// configured setup rather than vanilla cow behaviour.
		Location loc = new Location(parent.getWorld().getWorld(), parent.locX, parent.locY, parent.locZ);
		Cow kid = new Cow(loc);
		return kid;
	}
	
	
}
