/*
 * Replaces the server's wolf with one whose aggression toward players, flight and bite damage come
 * from the plugin's animal settings under the Bukkit entity type name. n() sets up a description
 * entry for the entity's id and reads its gender to choose between the male and female attack
 * switches. initAttributes overwrites attack damage, and createChild keeps offspring as this
 * subclass.
 */
package me.soldefen.rean.animals.v1_13_R1;

import me.soldefen.rean.desc.v1_13_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_13_R1.EntityAgeable;
import net.minecraft.server.v1_13_R1.EntityHuman;
import net.minecraft.server.v1_13_R1.EntityWolf;
import net.minecraft.server.v1_13_R1.GenericAttributes;
import net.minecraft.server.v1_13_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_13_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_13_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R1.CraftWorld;

public class Wolf extends EntityWolf {


    /**
     * Casts the Location's world to CraftWorld for its server handle, so a CraftBukkit world is
     * required; only the coordinates are applied.
     */
    public Wolf(Location loc) {
      super(((CraftWorld)loc.getWorld()).getHandle());
      setPosition(loc.getX(), loc.getY(), loc.getZ());
    }
        
    @Override
    public void n() {

        // The enum name starts each settings key, for example WOLF.attack.female for a female
        // wolf.
        String mobname = this.getBukkitEntity().getType().toString();
        ReAnMain plugin = ReAnMain.getInstance();
        DescListener desc = new DescListener(plugin);
        // The description entry for this id is set up before super.n() runs and before the gender
        // is read from it.
        desc.descInitializer(String.valueOf(this.getId()));
        
        super.n();
        
        String gender = plugin.getDesc().getString(this.getId() + ".gender");
        
        // Attack behaviour depends on the gender stored in the description file
        if("Female".equalsIgnoreCase(gender)) {
            if(plugin.getAnimset().getBoolean(mobname + ".attack.female")) {
                
                this.targetSelector.a(0,
                        new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this,
                        1.0, false));
                
            }
            
        } else {
            
            // Any gender that is not Female lands here, including a null one, since
            // equalsIgnoreCase(null) is false.
            if(plugin.getAnimset().getBoolean(mobname + ".attack.male")) {
                
                this.targetSelector.a(0,
                        new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
                this.goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1, false));
                
            }
              
        }
        
        // Added after either attack branch, at priority 1 behind the attack goal at 0; the
        // distance is read with getInt and the walk and sprint modifiers with getDouble.
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget<EntityHuman>(this, EntityHuman.class,
                 plugin.getAnimset().getInt(mobname + ".avoid.max-distance"),
                 plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"),
                 plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));     
         
        
    }
        
    @Override
    public void initAttributes() {

        String mobname = this.getBukkitEntity().getType().toString();
        ReAnMain plugin = ReAnMain.getInstance();
        
        super.initAttributes();
        
        // Applied after super.initAttributes() so the configured damage overrides the default
        // value; getInt limits it to whole numbers.
        getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).setValue(plugin.getAnimset().
                getInt(mobname + ".attack.damage"));
        
    }
        
    @Override
	public EntityWolf createChild(EntityAgeable parent) {
            
        // The pup is created as a Wolf of this subclass at the parent's world and coordinates, so
        // it has the same configured goals and damage.
        Location loc = new Location(parent.getWorld().getWorld(), parent.locX, parent.locY, parent.locZ); 
            
        Wolf kid = new Wolf(loc);    
            
        return kid;
            
    }
}
