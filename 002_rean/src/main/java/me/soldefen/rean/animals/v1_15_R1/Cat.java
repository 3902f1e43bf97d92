/*
 * Cat entity placed at a Bukkit Location, whose goal setup pulls values from the plugin's animset
 * and config sections keyed by the lower-cased type name. After passing its UUID to DescListener
 * and optionally starting a timer, it runs the vanilla goal setup. It then sets attack damage and
 * adds up to three groups of goals: player attack by gender, player avoidance, and breeding.
 * createChild keeps offspring in this class.
 */
package me.soldefen.rean.animals.v1_15_R1;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityCat;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.GenericAttributes;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_15_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_15_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class Cat extends EntityCat {

	public Cat(EntityTypes<? extends EntityCat> type, Location loc) {
		// The Bukkit world is cast to CraftWorld to obtain the server-side world handle the
		// superclass constructor requires.
		super(type, ((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}

	@Override
	public void initPathfinder() {
		String uuid = this.getBukkitEntity().getUniqueId().toString();
		// For a cat this is cat, so animset keys read like cat.attack.female.
		String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
		ReAnMain plugin = ReAnMain.getInstance();
		DescListener desc = new DescListener(plugin);
		desc.descInitializer(uuid);
		// The timer is started only when the config flag time is set. It receives both the UUID
		// and the type name.
		if (plugin.getConfig().getBoolean("time")) {
			TimeHandler time = new TimeHandler(plugin);
			time.startTimer(uuid, mobname);
		}
		super.initPathfinder();
		// The damage value is read from cat.attack.damage and written into the attack damage
		// attribute.
		getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
		// The gender stored under the entity's UUID decides which of the two attack branches below
		// can apply.
		String gender = plugin.getDesc().getString(uuid + ".gender");
		if ("Female".equalsIgnoreCase(gender)) {
			if (plugin.getAnimset().getBoolean(mobname + ".attack.enabled")) {
				if (plugin.getAnimset().getBoolean(mobname + ".attack.female")) {
					// Both goals are added only when the gender-specific flag, attack.enabled, and
					// better-mob-ai.attack are all true.
					if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
						this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this,
								EntityHuman.class, true));
						this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this,
								1.0, false));
					}
				}
			}
		}
		// Uses the same goals as the Female branch, but the Male branch is gated by attack.male
		// instead.
		if ("Male".equalsIgnoreCase(gender)) {
			if (plugin.getAnimset().getBoolean(mobname + ".attack.enabled")) {
				if (plugin.getAnimset().getBoolean(mobname + ".attack.male")) {
					if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
						this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this,
								EntityHuman.class, true));
						this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this,
								1.0, false));
					}
				}
			}
		}
		if (plugin.getAnimset().getBoolean(mobname + ".avoid.enabled")) {
			if (plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
				// The avoid target class is EntityHuman. The distance and the two speed factors
				// come from avoid.max-distance, avoid.walk-modifier and avoid.sprint-modifier.
				this.goalSelector.a(1,
						new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class,
								plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
								plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
								plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
			}
		}
		this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
	}

	@Override
	public EntityCat createChild(EntityAgeable parent) {
		EntityTypes<? extends EntityCat> type = parent.getBukkitEntity().getHandle().getEntityType();
		// The child is placed at the parent's coordinates in the parent's world.
		Location loc = new Location(parent.getWorld().getWorld(), parent.locX(), parent.locY(), parent.locZ());

		// Constructing Cat rather than the vanilla class gives the kitten the same configured goal
		// setup.
		Cat kid = new Cat(type, loc);
		return kid;
	}
}
