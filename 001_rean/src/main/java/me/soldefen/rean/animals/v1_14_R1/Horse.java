/*
 * Horse whose behaviour toward players comes from per-type plugin settings. initPathfinder first
 * runs the plugin's description setup for this entity id. It then reads the stored gender, adds a
 * player-targeting melee attack when that gender's attack flag is set, and always adds an
 * avoid-player goal. initAttributes sets attack damage from the same settings, and createChild
 * yields this class again.
 */
package me.soldefen.rean.animals.v1_14_R1;

import me.soldefen.rean.desc.v1_14_R1.DescListener;
import me.soldefen.rean.main.ReAnMain;

import net.minecraft.server.v1_14_R1.EntityAgeable;
import net.minecraft.server.v1_14_R1.EntityHorse;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.GenericAttributes;
import net.minecraft.server.v1_14_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_14_R1.PathfinderGoalMeleeAttack;
import net.minecraft.server.v1_14_R1.PathfinderGoalNearestAttackableTarget;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;

public class Horse extends EntityHorse{
	public Horse(EntityTypes<? extends EntityHorse> type, Location loc) {
		// Casting the location's world to CraftWorld unwraps the NMS world; a non-Craft world
		// fails here.
		super((EntityTypes<EntityHorse>) type, ((CraftWorld) loc.getWorld()).getHandle());

	      this.setPosition(loc.getX(), loc.getY(), loc.getZ());
	    }
	 
	  @Override
	  public void initPathfinder() {
		  // The regex dots match any character; 'entity.minecraft.horse' becomes 'horse' as the
		  // settings prefix.
		  String mobname = getEntityType().toString().replaceAll("entity.minecraft.", "");
		  ReAnMain plugin = ReAnMain.getInstance();
			DescListener desc = new DescListener(plugin);
			// Must precede the gender read below, which looks up '<id>.gender' in getDesc() for
			// this id.
			desc.descInitializer(String.valueOf(getId()));
			super.initPathfinder();


			String gender = plugin.getDesc().getString(getId() + ".gender");
			
			// equalsIgnoreCase on the literal tolerates null: an absent or unknown gender is
			// handled as male.
			if ("Female".equalsIgnoreCase(gender)) {
			if (plugin.getAnimset().getBoolean(mobname + ".attack.female") == true) {
				targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
				goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1.0, false));
			  }
			}
			else {
				if (plugin.getAnimset().getBoolean(mobname + ".attack.male") == true) {
					targetSelector.a(0, new PathfinderGoalNearestAttackableTarget<EntityHuman>(this, EntityHuman.class, true));
					goalSelector.a(0, new PathfinderGoalMeleeAttack(this, 1D, false));

				  }
			}

			// Always added, independent of gender; the attack goals are passed 0, this one 1.
			goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, plugin.getAnimset().getInt(mobname + ".avoid.max-distance"), plugin.getAnimset().getDouble(mobname + ".avoid.walk-modifier"), plugin.getAnimset().getDouble(mobname + ".avoid.sprint-modifier")));

		   
	    
	  }
	  
	  @Override
		public void initAttributes()
	    {
	    	// A different prefix source than initPathfinder: the Bukkit type name lowercased, e.g.
	    	// HORSE becomes 'horse'.
	    	String mobname = getBukkitEntity().getType().toString().toLowerCase();
	    	ReAnMain plugin = ReAnMain.getInstance();
	        super.initAttributes();
	        // Applied after super.initAttributes so the integer from settings overrides the
	        // default damage.
	        this.getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE).setValue((double) plugin.getAnimset().getInt(mobname + ".attack.damage"));
	    }
	  
	@Override
    public EntityHorse createChild(final EntityAgeable ageable) {
    	// Type and position both come from the partner passed in, not from this horse.
    	final EntityTypes<? extends EntityHorse> type = ageable.getBukkitEntity().getHandle().getEntityType();
    	final Location loc = new Location(ageable.getWorld().getWorld(), ageable.locX, ageable.locY, ageable.locZ);
    	final Horse kid = new Horse(type, loc);
    	return kid;
    }
	 
}
