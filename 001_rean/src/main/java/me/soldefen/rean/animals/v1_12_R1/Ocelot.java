/*
 * An ocelot whose hostility toward players and attack damage follow the plugin's per-type
 * settings. In r, a DescListener's descInitializer receives this entity's id before super.r(). The
 * stored gender then picks which animset flag, female or male, decides whether the
 * player-targeting and melee goals go to the selectors. A player-avoid goal is handed over either
 * way. initAttributes and createChild keep damage and offspring tied to that setup.
 */
package me.soldefen.rean.animals.v1_12_R1;

import me.soldefen.rean.desc.v1_12_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_12_R1.EntityAgeable;
import net.minecraft.server.v1_12_R1.EntityHuman;
import net.minecraft.server.v1_12_R1.EntityOcelot;
import net.minecraft.server.v1_12_R1.GenericAttributes;
import net.minecraft.server.v1_12_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_12_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_12_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class Ocelot extends EntityOcelot {

	/**
	 * The server world comes from CraftWorld.getHandle, so the Location's world must be a
	 * CraftWorld or the cast throws.
	 */
	public Ocelot(Location loc) {
		super(((CraftWorld) loc.getWorld()).getHandle());
		this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	}

	@Override
	public void r() {
		// A type name such as OCELOT, joined to suffixes to form keys like
		// OCELOT.avoid.max-distance.
		String mobname = this.getBukkitEntity().getType().toString();		
		ReAnMain plugin = ReAnMain.getInstance();

		DescListener desc = new DescListener(plugin);
		desc.descInitializer(String.valueOf(this.getId()));


		super.r();

		String gender = plugin.getDesc().getString(String.valueOf(getId()) + ".gender");
		// Null-safe because the literal calls equalsIgnoreCase, and no stored gender means the
		// male branch.
		if ("Female".equalsIgnoreCase(gender)) {
			if (plugin.getAnimset().getBoolean(String.valueOf(mobname + ".attack.female"))) {
				targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true)); // target
																												// nearest
																												// player
				goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false)); // attack
																												// player
			}
		} else {
			if (plugin.getAnimset().getBoolean(String.valueOf(mobname + ".attack.male"))) {
				targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
				goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1D, false)); // attack
																					// player
			}
		}
		goalSelector.a(1, new PathfinderGoalAvoidTarget<>(this, EntityHuman.class,
				plugin.getAnimset().getInt(String.valueOf(mobname + ".avoid.max-distance")),
				plugin.getAnimset().getDouble(String.valueOf(mobname + ".avoid.walk-modifier")),
				plugin.getAnimset().getDouble(String.valueOf(mobname + ".avoid.sprint-modifier")))); // avoid
																										// player
	}

	@Override
	public void initAttributes() {
		String mobname = this.getBukkitEntity().getType().toString();		
		ReAnMain plugin = ReAnMain.getInstance();

		super.initAttributes();
		getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE)
				.setValue(plugin.getAnimset().getInt(String.valueOf(mobname + ".attack.damage")));
	}
	
	@Override
    public EntityOcelot createChild(EntityAgeable parent) {
		// The child takes the parent's world and coordinates and is an Ocelot of this class, so
		// this class's overrides apply to it too.
		Location loc = new Location(parent.getWorld().getWorld(), parent.locX, parent.locY, parent.locZ);
		Ocelot kid = new Ocelot(loc);
        return kid;
    }
}
