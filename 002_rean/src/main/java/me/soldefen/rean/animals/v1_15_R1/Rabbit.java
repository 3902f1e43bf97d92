/*
 * Gives a rabbit goals driven by the plugin's settings. When goals are initialised, the rabbit's
 * UUID goes to the description store and a timer may start. Then the vanilla rabbit goals are
 * kept, and a gender-dependent player attack, player avoidance and breeding are added according to
 * per-mob and global flags. Children are created as this class again, so they repeat this setup.
 */
package me.soldefen.rean.animals.v1_15_R1;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityRabbit;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.GenericAttributes;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_15_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_15_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class Rabbit extends EntityRabbit {
	public Rabbit(EntityTypes<? extends EntityRabbit> type, Location loc) {
		// Needs a Location whose world is a non-null CraftWorld; its native world handle goes to
		// the superclass, and the coordinates are set afterwards.
		super(type, ((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}
	@Override
	public void initPathfinder() {
		String uuid = this.getBukkitEntity().getUniqueId().toString();
		// Lowercased type name used as the settings prefix, so RABBIT yields keys such as
		// "rabbit.avoid.enabled".
		String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
		final ReAnMain plugin = ReAnMain.getInstance();
		DescListener desc = new DescListener(plugin);
		// Runs before the gender read below, which looks up the description store under this same
		// UUID.
		desc.descInitializer(uuid);
		// The timer is keyed by UUID and mob name and is started only when the global "time" flag
		// is true.
		if (plugin.getConfig().getBoolean("time")) {
			TimeHandler time = new TimeHandler(plugin);
			time.startTimer(uuid, mobname);
		}
		// Custom goals are added after the vanilla ones; damage comes from settings whether or not
		// attacking is enabled.
		super.initPathfinder();

		// Attack
		this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
		String gender = plugin.getDesc().getString(uuid + ".gender");
		// A null gender fails both checks, leaving the rabbit without attack goals; male and
		// female add the same goals under separate flags.
		if ("Female".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
				&& plugin.getAnimset().getBoolean(mobname + ".attack.female")
				&& plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
			this.goalSelector.a(0,
					new PathfinderGoalMeleeAttack(this, 1.0, false));
		}
		if ("Male".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
				&& plugin.getAnimset().getBoolean(mobname + ".attack.male")
				&& plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
			this.goalSelector.a(0,
					new PathfinderGoalMeleeAttack(this, 1.0, false));
		}
		// Avoid
		if (plugin.getAnimset().getBoolean(mobname + ".avoid.enabled")
				&& plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
			// Avoidance at priority 1 sits below the attack goals at 0 and above breeding at 2;
			// distance is an int setting, speeds are doubles.
			this.goalSelector.a(1,
					new PathfinderGoalAvoidTarget(this, EntityHuman.class,
							plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
							plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
							plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
		}
		// Breed
		this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
	}

	@Override
	public EntityRabbit createChild(EntityAgeable entityageable) {
		// Unchecked cast reusing the given entity's type; the new rabbit takes that entity's world
		// and coordinates.
		EntityTypes<? extends EntityRabbit> type = (EntityTypes<? extends EntityRabbit>) entityageable.getBukkitEntity().getHandle().getEntityType();
		Location loc = new Location(entityageable.getWorld().getWorld(), entityageable.locX(), entityageable.locY(), entityageable.locZ());
		final Rabbit kid = new Rabbit(type, loc);
		return kid;
	}
}
