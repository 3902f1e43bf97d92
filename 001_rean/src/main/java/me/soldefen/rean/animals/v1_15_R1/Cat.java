/*
 * Gives cats player-attack, flee and damage settings read from the plugin's per-mob configuration,
 * and makes their kittens cats of this class too. initPathfinder first runs the description setup
 * for the entity id. It then uses the stored gender to pick which attack flag applies, and always
 * adds a goal to flee players. initAttributes overwrites attack damage from the same configuration
 * section.
 */
package me.soldefen.rean.animals.v1_15_R1;

import me.soldefen.rean.desc.v1_15_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityCat;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.GenericAttributes;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_15_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;

public class Cat extends EntityCat {

    /**
     * Converts the Bukkit location into the NMS world that the parent constructor needs, then
     * places the cat at the location's coordinates.
     */
    public Cat(EntityTypes<? extends EntityCat> type, Location loc) {
        super((EntityTypes<EntityCat>) type, ((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    /**
     * The avoid goal at priority 1 yields to any priority-0 attack goals; its distance is an int
     * and its two speed factors are doubles.
     */
    @Override
    public void initPathfinder() {
        // Turns the type string into the config prefix: for example, "entity.minecraft.cat"
        // becomes "cat".
        String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.", "");
        ReAnMain plugin = ReAnMain.getInstance();
        DescListener desc = new DescListener(plugin);
        desc.descInitializer(String.valueOf(this.getId()));

        super.initPathfinder();

        // Read only after the description setup call for this id.
        String gender = plugin.getDesc().getString(this.getId() + ".gender");
        // The comparison ignores case; null or any other gender is handled as male.
        if ("Female".equalsIgnoreCase(gender)) {
            if (plugin.getAnimset().getBoolean(mobname + ".attack.female")) {
                // The targeting goal and the melee goal are added as a pair so the cat can find
                // and strike the nearest player.
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        } else {
            if (plugin.getAnimset().getBoolean(mobname + ".attack.male")) {
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0D, false));
            }
        }

        //Avoid part
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
    }

    @Override
    public void initAttributes() {
        String mobname = this.getBukkitEntity().getType().toString().toLowerCase();
        ReAnMain plugin = ReAnMain.getInstance();

        super.initAttributes();

        // Applied after the base attributes so the configured damage replaces them; for example,
        // type CAT gives prefix "cat", and the value is read as an int.
        this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getInt(mobname + ".attack.damage"));
    }

    @Override
    public EntityCat createChild(EntityAgeable mate) {
        // The kitten uses the mate's entity type through an unchecked cast and is placed at the
        // mate's position.
        EntityTypes<? extends EntityCat> type = (EntityTypes<? extends EntityCat>) mate.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location(mate.getWorld().getWorld(), mate.locX(), mate.locY(), mate.locZ());
        Cat kid = new Cat(type, loc);
        return kid;
    }
}
