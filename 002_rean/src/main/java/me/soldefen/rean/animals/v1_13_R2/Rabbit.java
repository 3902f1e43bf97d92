/*
 * Rabbit entity that, when its goal setup runs, registers a per-entity description, can start a
 * timer, sets attack damage from the animal settings and adds player-attack, player-avoid and
 * breed goals. Per-type settings come from the plugin's animset section, keyed by the lowercased
 * entity type. Gender comes from the desc section, keyed by the entity's UUID.
 */
package me.soldefen.rean.animals.v1_13_R2;

import me.soldefen.rean.desc.v1_13_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EntityRabbit;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_13_R2.PathfinderGoalBreed;
import net.minecraft.server.v1_13_R2.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_13_R2.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

public class Rabbit extends EntityRabbit {

	public Rabbit(final Location loc) {
		// The world must be a CraftWorld, because the cast unwraps it to the server world handle;
		// only the coordinates are applied, not yaw or pitch.
		super(((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}

	// Sets up the description, the optional timer and the configured AI goals.
	@Override
	public void n() {
		final String uuid = this.getBukkitEntity().getUniqueId().toString();
		// The lowercased entity type name gives "rabbit", so the keys read below look like
		// "rabbit.attack.damage".
		final String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
		final ReAnMain plugin = ReAnMain.getInstance();
		final DescListener desc = new DescListener(plugin);
		desc.descInitializer(uuid);
		if (plugin.getConfig().getBoolean("time")) {
			final TimeHandler time = new TimeHandler(plugin);
			time.startTimer(uuid, mobname);
		}
		super.n();
		this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(String.valueOf(mobname) + ".attack.damage"));
		final String gender = plugin.getDesc().getString(String.valueOf(uuid) + ".gender");
		// A missing gender fails both gender checks, since equalsIgnoreCase(null) is false.
		// Example: gender "male" with rabbit.attack.enabled, rabbit.attack.male and
		// better-mob-ai.attack all true skips this block and adds the same goals in the next one.
		if ("Female".equalsIgnoreCase(gender)
				&& plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.enabled")
				&& plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.female")
				&& plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
			this.goalSelector.a(0,
					new PathfinderGoalMeleeAttack(this,
							1.0, false));
		}
		if ("Male".equalsIgnoreCase(gender)
				&& plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.enabled")
				&& plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".attack.male")
				&& plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
			this.goalSelector.a(0,
					new PathfinderGoalMeleeAttack(this,
							1.0, false));
		}
		if (plugin.getAnimset().getBoolean(String.valueOf(mobname) + ".avoid.enabled")
				&& plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
			this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class,
					plugin.getAnimset().getInt(String.valueOf(mobname) + ".avoid.max-distance"),
					plugin.getAnimset().getDouble(String.valueOf(mobname) + ".avoid.walk-modifier"),
					plugin.getAnimset().getDouble(String.valueOf(mobname) + ".avoid.sprint-modifier")));
		}
		this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0));
	}

	@Override
	public EntityRabbit createChild(final EntityAgeable mate) {
		// The child is placed at the mate's coordinates and built as this class rather than the
		// plain base type, so it carries these same overrides.
		final Location loc = new Location(mate.getWorld().getWorld(), mate.locX, mate.locY, mate.locZ);
		final Rabbit kid = new Rabbit(loc);
		return kid;
	}
}
