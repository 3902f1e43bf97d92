/*
 * Builds a horse whose goals and attack damage come from plugin config and per-mob animset
 * settings. On goal setup the entity registers its UUID with the description helper, starts a
 * timer when the time option is on, and keeps the inherited goals. It then sets attack damage,
 * adds player attack goals only for a configured gender, adds an optional avoid goal, and always
 * adds breed and tempt goals. createChild returns a new instance of this class.
 */
package me.soldefen.rean.animals.v1_16_R1;

import me.soldefen.rean.desc.v1_16_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R1.AttributeGenerator;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_16_R1.EntityAgeable;
import net.minecraft.server.v1_16_R1.EntityHorse;
import net.minecraft.server.v1_16_R1.EntityHuman;
import net.minecraft.server.v1_16_R1.EntityTypes;
import net.minecraft.server.v1_16_R1.GenericAttributes;
import net.minecraft.server.v1_16_R1.Items;
import net.minecraft.server.v1_16_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_16_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_16_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_16_R1.PathfinderGoalNearestAttackableTarget;
import net.minecraft.server.v1_16_R1.PathfinderGoalTempt;
import net.minecraft.server.v1_16_R1.RecipeItemStack;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;

public class Horse extends EntityHorse {

    /**
     * Converts the Bukkit world to its server handle for the base constructor; the location's
     * world must be a CraftWorld, and the coordinates are applied after construction.
     */
    public Horse(EntityTypes<? extends EntityHorse> type, Location loc) {
        super((EntityTypes<EntityHorse>) type, ((CraftWorld)loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    public void initPathfinder() {
        String uuid = this.getBukkitEntity().getUniqueId().toString();
        // Turns entity.minecraft.horse into horse; replaceAll treats the pattern as a regex, where
        // each dot matches any character.
        String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.", "");
        ReAnMain plugin = ReAnMain.getInstance();

        DescListener desc = new DescListener(plugin);
        // Precedes the gender read below, which looks up the same UUID in the description data.
        desc.descInitializer(uuid);

        if (plugin.getConfig().getBoolean("time")) {
            TimeHandler time = new TimeHandler(plugin);
            time.startTimer(uuid, mobname);
        }

        // The inherited goals stay in place; the custom goals are added after this call.
        super.initPathfinder();

        AttributeGenerator gen = new AttributeGenerator();
        try {
            // Must come before the attribute instance is fetched below; on IllegalAccessException
            // the trace is printed and setup continues.
            gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The value comes from horse.attack.damage for this class.
        this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));

        String gender = plugin.getDesc().getString(uuid + ".gender");

        // Putting the literal first means a null gender just gives false. Females attack only with
        // attack.enabled, attack.female and better-mob-ai.attack all true; males need attack.male
        // instead, and both add identical priority-0 goals.
        if ("Female".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.female")) {
            if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        }

        if ("Male".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled") && plugin.getAnimset().getBoolean(mobname + ".attack.male")) {
            if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        }

        // Both the per-mob avoid.enabled and the global better-mob-ai.avoid must be true; the
        // distance is an int and the speeds are doubles.
        if (plugin.getAnimset().getBoolean(mobname + ".avoid.enabled")) {
            if (plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
                this.goalSelector.a(1, new PathfinderGoalAvoidTarget<>(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
            }
        }

        // These two goals are added in every case, at priorities 2 and 3.
        this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
        this.goalSelector.a(3, new PathfinderGoalTempt(this, 1.25D, RecipeItemStack.a(Items.ma), false));
    }

    public EntityHorse createChild(EntityAgeable parent){
        // Unchecked cast of the parent's type; the child is constructed at the parent's
        // coordinates and is not spawned by this method.
        EntityTypes<? extends EntityHorse> type = (EntityTypes<? extends EntityHorse>) parent.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location(parent.getWorld().getWorld(), parent.locX(), parent.locY(), parent.locZ());
        Horse kid = new Horse(type, loc);
        return kid;
    }
}
