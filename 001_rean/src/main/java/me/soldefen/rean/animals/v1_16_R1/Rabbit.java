/*
 * Subclasses the server's rabbit so that its combat and fleeing behaviour comes from plugin
 * config, read when its pathfinding is set up. The constructor places the entity from a Bukkit
 * Location. initPathfinder keeps the vanilla goals, then adds attack goals by gender and a goal to
 * avoid players. createChild builds offspring through this same class, so they run the same
 * initPathfinder.
 */
package me.soldefen.rean.animals.v1_16_R1;

import me.soldefen.rean.desc.v1_16_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R1.AttributeGenerator;

import net.minecraft.server.v1_16_R1.EntityAgeable;
import net.minecraft.server.v1_16_R1.EntityHuman;
import net.minecraft.server.v1_16_R1.EntityRabbit;
import net.minecraft.server.v1_16_R1.EntityTypes;
import net.minecraft.server.v1_16_R1.GenericAttributes;
import net.minecraft.server.v1_16_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_16_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_16_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;

public class Rabbit extends EntityRabbit {

    /**
     * The Location's world must be a CraftWorld, because the entity is created in its NMS handle;
     * the position is applied only after the superclass constructor has run.
     */
    public Rabbit(EntityTypes<? extends EntityRabbit> type, Location loc){
        super(type, ((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    @Override
    public void initPathfinder() {
        // config key of this mob, e.g. "rabbit" from "entity.minecraft.rabbit"
        String mobname = getEntityType().toString().replaceAll("entity.minecraft.", "");
        ReAnMain plugin = ReAnMain.getInstance();
        DescListener desc = new DescListener(plugin);
        // Passed the entity id as a string, the same key that later prefixes the "<id>.gender"
        // lookup in the plugin's description data.
        desc.descInitializer(String.valueOf(this.getId()));
        super.initPathfinder();
        AttributeGenerator gen = new AttributeGenerator();
        try {
            // Registers the attack damage attribute on the Bukkit entity before the NMS attribute
            // instance is read on the next statement; an IllegalAccessException is only printed,
            // and setup carries on.
            gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
        String gender = plugin.getDesc().getString(String.valueOf(this.getId()) + ".gender");
        // Any gender other than "Female", compared without case, takes the male branch, including
        // a missing value; e.g. "female" reads attack.female, while null reads attack.male.
        if ("Female".equalsIgnoreCase(gender)){
            if (plugin.getAnimset().getBoolean(mobname + ".attack.female")){
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
            }
        } else {
            if (plugin.getAnimset().getBoolean(mobname + ".attack.male")){
                this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this,1.0, false));
            }
        }
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class,
                        plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
                        plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
                        plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));

    }

    @Override
    public EntityRabbit createChild(EntityAgeable partner) {
        Rabbit kid;
        EntityTypes<? extends EntityRabbit> type = (EntityTypes<? extends EntityRabbit>) partner.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location(partner.getWorld().getWorld(), partner.locX(), partner.locY(), partner.locZ());
        kid = new Rabbit(type, loc);
        return kid;
    }
}
