package me.soldefen.rean.animals.v1_13_R1;

import me.soldefen.rean.desc.v1_13_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_13_R1.EntityAgeable;
import net.minecraft.server.v1_13_R1.EntityHuman;
import net.minecraft.server.v1_13_R1.EntityMushroomCow;
import net.minecraft.server.v1_13_R1.GenericAttributes;
import net.minecraft.server.v1_13_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_13_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_13_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_13_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;

/**
 * Mushroom cow whose n() also sets up a description entry, can start a timer, and adds attack,
 * avoid and breed goals from the plugin's settings. Settings keys begin with the lower-cased
 * entity type, e.g. "mushroom_cow.attack.damage" for the damage value.
 */
public class Mushroomcow extends EntityMushroomCow {

    public Mushroomcow(Location loc) {
        // The world must be a CraftWorld, or this cast throws. The parent constructor takes only
        // the world, so the position is set afterwards.
        super(((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    // Set up the description, timer and AI goals of this animal.
    @Override
    public void n() {
        // Get UUID in String format.
        String uuid = getBukkitEntity().getUniqueId().toString();
        // Get name of entity in String format.
        String mobname = getBukkitEntity().getType().toString().toLowerCase();

        ReAnMain plugin = ReAnMain.getInstance();
        // Get the Descriptions class.
        DescListener desc = new DescListener(plugin);

        // Runs before the gender lookup below, which reads this UUID's entry from
        // plugin.getDesc().
        desc.descInitializer(uuid);

        // If the character time is enabled in the configuration
        if (plugin.getConfig().getBoolean("time")) {
            // Only created when "time" is true. Otherwise the animal gets no timer.
            TimeHandler time = new TimeHandler(plugin);

            // Start tracking character time in the descriptions file
            time.startTimer(uuid, mobname);
        }

        // Run the parent's setup.
        super.n();
        // Register the attack damage attribute so the animal can attack.
        this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));

        // Checking animal attack settings.
        String gender = plugin.getDesc().getString(uuid + ".gender");
        // If animal is female, attack is enabled and female attack is enabled
        if ("Female".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
            && plugin.getAnimset().getBoolean(mobname + ".attack.female"))
            // if better mob AI is enabled in the configuration
            if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                // Let the animal target the nearest player.
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                // Allow animals to attack.
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }

        // If the animal is male, attack is enabled, and so is attack for male animals.
        if ("Male".equalsIgnoreCase(gender) && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
            && plugin.getAnimset().getBoolean(mobname + ".attack.male"))
            // If better mob AI is enabled in the configuration
            if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                // These are the same goals as in the female branch. A gender other than "Male" or
                // "Female" (any letter case), or none at all (null), gets no attack goals, since
                // the literal is the receiver of equalsIgnoreCase. The true argument makes
                // targeting need line of sight.
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                // Priority 0 ranks attacking above avoiding (1) and breeding (2). 1.0 is the chase
                // speed multiplier.
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }

        // If avoid is enabled
        if (plugin.getAnimset().getBoolean(mobname + ".avoid.enabled"))
            // If better mob AI is enabled in the configuration
            if (plugin.getConfig().getBoolean("better-mob-ai.avoid"))
                /* Allow the animal to avoid players the configured
                 * distance away from them, while being
                 * affected by the configured walking
                 * and sprinting speed modifiers
                 */
                this.goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class,
                        plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
                        plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
                        plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
        // Always added, regardless of settings, at the lowest priority used here.
        this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
    }

    @Override
    public EntityMushroomCow createChild(EntityAgeable ageable) {
        // Built from the partner's coordinates rather than this animal's, so the child appears
        // where ageable is. The server world is converted to a Bukkit World for the Location.
        Location loc = new Location(ageable.getWorld().getWorld(), ageable.locX, ageable.locY, ageable.locZ);
        Mushroomcow kid = new Mushroomcow(loc);
        return kid;
    }
}
