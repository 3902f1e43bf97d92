/*
 * Rebuilds the turtle's goal setup from the plugin's config files. When goals are initialised, the
 * entity's uuid is handed to DescListener and, optionally, to TimeHandler. The vanilla goals are
 * then set up and attack damage is set from the animset store. Attack, avoid, breed and tempt
 * goals are then added, depending on the stored gender and on config flags. All settings are read
 * through the ReAnMain singleton, so that instance must exist before a turtle is built.
 */
package me.soldefen.rean.animals.v1_16_R3;

import me.soldefen.rean.desc.v1_16_R3.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R3.AttributeGenerator;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_16_R3.EntityAgeable;
import net.minecraft.server.v1_16_R3.EntityHuman;
import net.minecraft.server.v1_16_R3.EntityTurtle;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.GenericAttributes;
import net.minecraft.server.v1_16_R3.Items;
import net.minecraft.server.v1_16_R3.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_16_R3.PathfinderGoalBreed;
import net.minecraft.server.v1_16_R3.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_16_R3.PathfinderGoalNearestAttackableTarget;
import net.minecraft.server.v1_16_R3.PathfinderGoalTempt;
import net.minecraft.server.v1_16_R3.RecipeItemStack;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

public class Turtle extends EntityTurtle {

    /**
     * Converts loc's Bukkit world to the server world handle, which needs the world to be a
     * CraftWorld, then places the entity at loc's coordinates.
     */
    public  Turtle(EntityTypes<? extends EntityTurtle> type, Location loc){
        super(type, ((CraftWorld) loc.getWorld()).getHandle());
        setPosition(loc.getX(), loc.getY(), loc.getZ());
    }

    @Override
    public void initPathfinder(){
        String uuid = this.getBukkitEntity().getUniqueId().toString();
        // Strips the prefix to form the animset key prefix; for example "entity.minecraft.turtle"
        // becomes "turtle", so the damage is read from "turtle.attack.damage".
        String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.", "");
        final ReAnMain plugin = ReAnMain.getInstance();

        DescListener desc = new DescListener(plugin);
        // Runs before the gender lookup below, which reads the desc store under this same uuid.
        desc.descInitializer(uuid);

        if(plugin.getConfig().getBoolean("time")){
            TimeHandler time = new TimeHandler(plugin);
            time.startTimer(uuid, mobname);
        }


        // Vanilla goals are set up first, and everything below adds to them.
        super.initPathfinder();

        AttributeGenerator gen = new AttributeGenerator();
        // If registration throws, the trace is printed and the damage lookup still runs.
        try {
            gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));

        String gender = plugin.getDesc().getString(uuid + ".gender");

        // The constant sits on the left, so a missing gender (null) matches neither branch and no
        // attack goals are added. Example: "female" with attack.enabled, attack.female and
        // better-mob-ai.attack all true adds both goals.
        if("Female".equalsIgnoreCase(gender)
                && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
                && plugin.getAnimset().getBoolean(mobname + ".attack.female")
                && plugin.getConfig().getBoolean("better-mob-ai.attack")){

            this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
            this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this,  1.0, false));

        }

        if("Male".equalsIgnoreCase(gender)
                && plugin.getAnimset().getBoolean(mobname + ".attack.enabled")
                && plugin.getAnimset().getBoolean(mobname + ".attack.male")
                && plugin.getConfig().getBoolean("better-mob-ai.attack")){

            this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget(this, EntityHuman.class, true));
            this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
        }

        if(plugin.getAnimset().getBoolean(mobname + ".avoid.enabled")
                && plugin.getConfig().getBoolean("better-mob-ai.avoid")){
            // max-distance is read as an int and widened; the walk and sprint modifiers come
            // straight from the animset.
            this.goalSelector.a(1, new PathfinderGoalAvoidTarget(
                            this, EntityHuman.class,
                            plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
                            plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
                            plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
        }


        this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
        this.goalSelector.a(3, new PathfinderGoalTempt(this, 1.25D, RecipeItemStack.a(Items.ma), false));

    }

    public EntityTurtle createChild(EntityAgeable entityAgeable) {
        // The child reuses the parent's entity type and coordinates and is marked as a baby before
        // it is returned.
        EntityTypes<? extends EntityTurtle> type =  (EntityTypes<? extends EntityTurtle>) entityAgeable.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location(entityAgeable.getWorld().getWorld(), entityAgeable.locX(), entityAgeable.locY(), entityAgeable.locZ());
        Turtle kid = new Turtle(type, loc);
        kid.setBaby(true);
        return kid;
    }

}
