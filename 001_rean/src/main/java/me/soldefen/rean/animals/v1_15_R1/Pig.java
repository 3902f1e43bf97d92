/*
 * Extends the server's pig so that its behaviour follows plugin config. The constructor resolves a
 * Bukkit location to the server world handle and coordinates. initPathfinder prepares the
 * description under the entity id and reads the gender stored there. That gender picks the attack
 * flag that decides whether attack goals are added, and a goal for moving away from players is
 * added every time. initAttributes applies the configured attack damage, and createChild makes
 * offspring of this class at the partner's position.
 */
package me.soldefen.rean.animals.v1_15_R1;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityPig;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.GenericAttributes;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_15_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class Pig extends EntityPig {

    public Pig(EntityTypes<? extends EntityPig> type, Location loc) {
        // The cast needs a CraftBukkit world; position is set after super, which Java requires to
        // run first.
        super(type, ((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    @Override
    public void initPathfinder() {
        // A regex replace, so the dots match any character; a type printing as
        // entity.minecraft.pig leaves pig as the prefix.
        String mobname = (this.getEntityType().toString().replaceAll("entity.minecraft.", ""));

        final ReAnMain plugin = ReAnMain.getInstance();

        final DescListener desc = new DescListener(plugin);
        // Must precede the gender read, which uses this same id as its key prefix.
        desc.descInitializer(String.valueOf(this.getId()));

        super.initPathfinder();

        String gender = plugin.getDesc().getString(new StringBuilder(String.valueOf(this.getId())).append(".gender").toString());

        // Missing gender is null, and equalsIgnoreCase returns false for null, so such pigs use
        // the male flag.
        if ("Female".equalsIgnoreCase(gender)) {

            if (plugin.getAnimset().getBoolean(new StringBuilder(String.valueOf(mobname)).append(".attack.female").toString())) {
                // Both goals are passed with 0, ahead of the avoid goal's 1, when
                // pig.attack.female is true.
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        } else if (plugin.getAnimset().getBoolean(new StringBuilder(String.valueOf(mobname)).append(".attack.male").toString())) {
            this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
            this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
        }

        // Always added; max-distance is an int, and walk-modifier and sprint-modifier are doubles
        // from the same prefix.
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, plugin.getAnimset().getInt(new StringBuilder(String.valueOf(mobname)).append(".avoid.max-distance").toString()), plugin.getAnimset().getDouble(new StringBuilder(String.valueOf(mobname)).append(".avoid.walk-modifier").toString()), plugin.getAnimset().getDouble(new StringBuilder(String.valueOf(mobname)).append(".avoid.sprint-modifier").toString())));
    }

    @Override
    public void initAttributes() {
        // PIG lowercases to pig, which must equal the initPathfinder prefix for the same config
        // section to be used.
        String mobname = this.getBukkitEntity().getType().toString().toLowerCase();

        final ReAnMain plugin = ReAnMain.getInstance();

        super.initAttributes();
        // Runs after super, so the configured int, widened to a double, replaces the ATTACK_DAMAGE
        // value taken from the attribute map.
        this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getInt(new StringBuilder(String.valueOf(mobname)).append(".attack.damage").toString()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public EntityPig createChild(EntityAgeable ageable) {

        // The type is taken from the partner passed in; the unchecked cast does not check that it
        // is a pig type.
        EntityTypes<? extends EntityPig> type = (EntityTypes<? extends EntityPig>) ageable.getBukkitEntity().getHandle().getEntityType();
        // The offspring is placed where the partner stands.
        Location loc = new Location(ageable.getWorld().getWorld(), ageable.locX(), ageable.locY(), ageable.locZ());
        Pig kid = new Pig(type, loc);
        return kid;
    }

}
