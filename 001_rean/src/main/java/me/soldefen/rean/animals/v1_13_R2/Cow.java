/*
 * Cow that reads its combat and flight settings from the plugin's configs, keyed by the entity
 * type name. Goal setup first hands the entity id to DescListener, then runs the vanilla goals. It
 * then reads this cow's gender from the desc config and may add an attack on players, depending on
 * the per-gender flag. It always adds a player-avoidance goal, and createChild keeps breeding
 * within this class.
 */
package me.soldefen.rean.animals.v1_13_R2;

import me.soldefen.rean.desc.v1_13_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityCow;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_13_R2.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_13_R2.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

public class Cow extends EntityCow {
    public Cow(Location loc) {
        // Converts the Bukkit world to its server handle and places the cow; spawning is left to
        // the caller.
        super(((CraftWorld)loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    @Override
    public void n() {
        String mobname = getBukkitEntity().getType().toString();
        ReAnMain plugin = ReAnMain.getInstance();
        DescListener desc =  new DescListener(plugin);
        // Runs before the gender lookup below, which reads the desc entry keyed by this same id.
        desc.descInitializer(String.valueOf(this.getId()));
        super.n();

        String gender = plugin.getDesc().getString(String.valueOf(this.getId())+".gender");
        // The check ignores case, so "female" also matches; anything else, null included, counts
        // as male.
        if ("Female".equalsIgnoreCase(gender)) {
            if (plugin.getAnimset().getBoolean(mobname+".attack.female")) {
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        } else {
            // If the flag is missing, getBoolean gives false, so the cow only avoids players.
            if (plugin.getAnimset().getBoolean(mobname+".attack.male")) {
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0D, false)); //speed modifier
            }
        }
        // The distance comes from getInt and both speed modifiers from getDouble; any missing key
        // reads as 0.
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, plugin.getAnimset().getInt(mobname+".avoid.max-distance"), plugin.getAnimset().getDouble(mobname+".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname+".avoid.sprint-modifier")));
    }

    @Override
    public void initAttributes() {
        String mobname = getBukkitEntity().getType().toString();
        ReAnMain plugin = ReAnMain.getInstance();
        super.initAttributes();
        // Attack damage is set after super.initAttributes() so the configured value replaces the
        // default.
        this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getInt(mobname+".attack.damage"));
    }

    @Override
    public EntityCow createChild(EntityAgeable ageable) {
        // The child is placed at the passed ageable's position.
        Location loc = new Location(ageable.getWorld().getWorld(), ageable.locX, ageable.locY, ageable.locZ); //birth location
        Cow kid = new Cow(loc);
        return kid;
    }
}
