/*
 * Turns the server chicken into a subclass whose AI follows plugin settings. initPathfinder passes
 * the entity's UUID to the description helper and, if enabled, to the timer, runs the parent goal
 * setup, then adds goals on top of it. Damage and the attack and avoid goals come from the animal
 * settings under the type name, gated by the global better-mob-ai switches and, for attacks, by
 * the gender stored under the UUID. createChild returns offspring of this subclass.
 */
package me.soldefen.rean.animals.v1_16_R2;

import me.soldefen.rean.desc.v1_16_R2.DescListener;
import me.soldefen.rean.main.ReAnMain;
import me.soldefen.rean.mechanics.v1_16_R2.AttributeGenerator;
import me.soldefen.rean.time.TimeHandler;

import net.minecraft.server.v1_16_R2.EntityAgeable;
import net.minecraft.server.v1_16_R2.EntityChicken;
import net.minecraft.server.v1_16_R2.EntityHuman;
import net.minecraft.server.v1_16_R2.EntityTypes;
import net.minecraft.server.v1_16_R2.GenericAttributes;
import net.minecraft.server.v1_16_R2.IMaterial;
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

public class Chicken extends EntityChicken {

    /**
     * Only the location's world and its x, y and z are used; the location's yaw and pitch are not
     * applied.
     */
    public Chicken(EntityTypes<? extends EntityChicken> type, Location loc) {
        super(type, ((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
    }


    @Override
    public void initPathfinder() {
        String id = this.getBukkitEntity().getUniqueId().toString();
        // Strip the registry prefix so the name matches the animal settings keys
        String mobname = this.getEntityType().toString().replaceAll("entity.minecraft.","");

        ReAnMain plugin = ReAnMain.getInstance();



        // Runs before the gender is read below from plugin.getDesc() under the same UUID key.
        DescListener desc = new DescListener(plugin);
        desc.descInitializer(id);

        if (plugin.getConfig().getBoolean("time")){
            TimeHandler time = new TimeHandler(plugin);
            time.startTimer(id, mobname);
        }




        super.initPathfinder();

        AttributeGenerator gen = new AttributeGenerator();
        // An IllegalAccessException is only printed, so setup still reaches the damage setValue
        // call.
        try {
            gen.registerGenericAttribute(this.getBukkitEntity(), Attribute.GENERIC_ATTACK_DAMAGE);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // With mobname "chicken" the value is read from "chicken.attack.damage".
        this.getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().getDouble(mobname + ".attack.damage"));
        String gender = plugin.getDesc().getString(id + ".gender");


        // equalsIgnoreCase matches any letter case and is false for a null gender, so an entity
        // without a stored gender gets no attack goals; attacking needs the gender, the type's
        // attack.enabled and female flags, and the global better-mob-ai.attack all true.
        if ("Female".equalsIgnoreCase(gender)) {
            if(plugin.getAnimset().getBoolean(mobname + ".attack.enabled")){
                if(plugin.getAnimset().getBoolean(mobname +".attack.female")) {
                    if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                        this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                        this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
                    }
                }
            }

        }

        if ("Male".equalsIgnoreCase(gender)) {
            if(plugin.getAnimset().getBoolean(mobname + ".attack.enabled")){
                if(plugin.getAnimset().getBoolean(mobname +".attack.male")) {
                    if (plugin.getConfig().getBoolean("better-mob-ai.attack")) {
                        this.targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<>(this, EntityHuman.class, true));
                        this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
                    }
                }
            }
        }

        // Needs both the type's avoid.enabled and better-mob-ai.avoid; max-distance is read as an
        // int, the walk and sprint modifiers as doubles.
        if(plugin.getAnimset().getBoolean(mobname + ".avoid.enabled")){
            if(plugin.getConfig().getBoolean("better-mob-ai.avoid")) {
                this.goalSelector.a(1, new PathfinderGoalAvoidTarget<>(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));
            }
        }

        this.goalSelector.a(2, new PathfinderGoalBreed(this, 1.0D));
        this.goalSelector.a(3, new PathfinderGoalTempt(this, 1.25D, RecipeItemStack.a(new IMaterial[]{Items.ma}), false));


    }


    /**
     * Type and position come from the entityAgeable argument rather than this entity: its handle's
     * type is cast unchecked to a chicken type, and its world and coordinates become the child's
     * location before the child is marked a baby.
     */
    @SuppressWarnings("unchecked")
    public EntityChicken createChild(EntityAgeable entityAgeable) {
        EntityTypes<? extends EntityChicken> type = (EntityTypes<? extends EntityChicken>) entityAgeable.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location(entityAgeable.getWorld().getWorld(), entityAgeable.locX(), entityAgeable.locY(), entityAgeable.locZ());
        Chicken kid = new Chicken(type, loc);
        kid.setBaby(true);
        return kid;
    }


}
