/*
 * Builds a mushroom cow at a Bukkit location. When its goals are set up, it registers its uuid
 * with the description handler and, if enabled, the timer handler, then sets its attack damage
 * from per-mob settings. It then adds attack, avoid, breed and tempt goals chosen by gender and
 * config flags. createChild returns babies built by the same constructor.
 */
package me.soldefen.rean.animals.v1_16_R2;

import me.soldefen.rean.desc.v1_16_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R2.AttributeGenerator;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_16_R2.EntityAgeable;
import net.minecraft.server.v1_16_R2.EntityHuman;
import net.minecraft.server.v1_16_R2.EntityMushroomCow;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.GenericAttributes;
import net.minecraft.server.v1_16_R2.Items;
import net.minecraft.server.v1_16_R2.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_16_R2.PathfinderGoalBreed;
import net.minecraft.server.v1_16_R2.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_16_R2.PathfinderGoalNearestAttackableTarget;
import net.minecraft.server.v1_16_R2.PathfinderGoalTempt;
import net.minecraft.server.v1_16_R2.RecipeItemStack;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;

public class Mushroomcow extends EntityMushroomCow {

	
	public Mushroomcow(EntityTypes<? extends EntityMushroomCow> type, Location loc)
	{
		// The world is cast to CraftWorld to get the server world; any other World class throws
		// ClassCastException.
		super(type, ((CraftWorld) loc.getWorld()).getHandle());
		setPosition(loc.getX(), loc.getY(), loc.getZ());
	}
	
	@Override
	public void initPathfinder()
	{
		final String uuid = this.getBukkitEntity().getUniqueId().toString();
		// 'entity.minecraft.mooshroom' would yield 'mooshroom'; since replaceAll uses a regex,
		// each dot in the prefix matches any character.
		final String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.", "");
		ReAnMain plugin = ReAnMain.getInstance();
		final DescListener desc = new DescListener(plugin);
		desc.descInitializer(uuid);
		if (plugin.getConfig().getBoolean("time")) {
			TimeHandler time = new TimeHandler(plugin);
			time.startTimer(uuid, mobname);
		}
		// Inherited goals come first; the goals added below follow them.
		super.initPathfinder();
		final AttributeGenerator gen = new AttributeGenerator();
		try {
			gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
		// Gender is read only after descInitializer for this uuid; null makes equalsIgnoreCase
		// false, so no attack goals are added.
		final String gender = plugin.getDesc().getString(uuid + ".gender");
		if("Female".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.female") && plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
			this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
		}
		// Mirrors the female branch but checks attack.male; a gender can match only one of the two
		// words, so at most one branch runs.
		if("Male".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.male") && plugin.getConfig().getBoolean("better-mob-ai.attack")) {
			this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
			this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
		}
		if(plugin.getAnimset().getBoolean(mobname + ".avoid.enabled") && plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
			// The avoid distance is read as an int and the walk and sprint modifiers as doubles,
			// from keys prefixed with the mob name.
			goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
		}
		this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0));
		this.goalSelector.a(3, new PathfinderGoalTempt(this, 1.25D, RecipeItemStack.a(Items.ma), false));
	}
	
	/**
	 * The child uses the other parent's entity type, cast unchecked, and is placed where that
	 * parent stands.
	 */
	public EntityMushroomCow createChild(EntityAgeable other) {
		EntityTypes<? extends EntityMushroomCow> type = (EntityTypes<? extends EntityMushroomCow>) other.getBukkitEntity().getHandle().getEntityType();
		Location loc = new Location(other.getWorld().getWorld(), other.locX(), other.locY(), other.locZ());
		Mushroomcow kid = new Mushroomcow(type, loc);
		kid.setBaby(true);
		return kid;
	}

}
