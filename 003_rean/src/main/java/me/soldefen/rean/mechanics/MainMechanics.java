/*
 * Defines a server-side animal entity built from a given entity type and a Bukkit location, with
 * its own ordered set of pathfinding goals. DescListener builds one for each matching entity and
 * adds it to the world in place of the original. createChild produces offspring of the parent's
 * type at the parent's position. setName and setOwner let callers label the animal and point its
 * goal target at a player.
 */
package me.soldefen.rean.mechanics;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_15_R1.ChatComponentText;
import net.minecraft.server.v1_15_R1.EntityAgeable;
import net.minecraft.server.v1_15_R1.EntityAnimal;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.Items;
import net.minecraft.server.v1_15_R1.PathfinderGoalAvoidTarget;
import net.minecraft.server.v1_15_R1.PathfinderGoalBreed;
import net.minecraft.server.v1_15_R1.PathfinderGoalFloat;
import net.minecraft.server.v1_15_R1.PathfinderGoalFollowParent;
import net.minecraft.server.v1_15_R1.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_15_R1.PathfinderGoalPanic;
import net.minecraft.server.v1_15_R1.PathfinderGoalRandomLookaround;
import net.minecraft.server.v1_15_R1.PathfinderGoalRandomStrollLand;
import net.minecraft.server.v1_15_R1.PathfinderGoalTempt;
import net.minecraft.server.v1_15_R1.RecipeItemStack;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetEvent;

public class MainMechanics extends EntityAnimal {

    public MainMechanics(EntityTypes<? extends EntityAnimal> type, Location loc) {
        // The Bukkit world is unwrapped to its server world for the superclass, and the position
        // is then set straight from the location's coordinates.
        super(type, ((CraftWorld) loc.getWorld()).getHandle());
        this.setPosition(loc.getX(), loc.getY(), loc.getZ());
        this.setInvulnerable(false);

        this.getSoundAmbient();

        this.getSoundDeath();

    }



    @Override
    protected void initPathfinder(){
        // Goals with lower numbers win: floating, avoiding players within 8 blocks, panicking and
        // breeding come before tempting, following a parent, wandering, watching players within 6
        // blocks and looking around.
        this.goalSelector.a(0, new PathfinderGoalFloat(this));
        this.goalSelector.a(1, new PathfinderGoalAvoidTarget(this, EntityHuman.class, 8.0F, 1.0D, 1.0D));
        this.goalSelector.a(2, new PathfinderGoalPanic(this, 1.0D));
        this.goalSelector.a(3, new PathfinderGoalBreed(this, 1.0D));


        // Only wheat tempts the animal.
        this.goalSelector.a(4, new PathfinderGoalTempt(this, 1.0D, RecipeItemStack.a(Items.WHEAT) ,false));
        this.goalSelector.a(5, new PathfinderGoalFollowParent(this,1.0D));
        this.goalSelector.a(6, new PathfinderGoalRandomStrollLand(this, 1.0D));
        this.goalSelector.a(7, new PathfinderGoalLookAtPlayer(this,EntityHuman.class,6.0F));
        this.goalSelector.a(8, new PathfinderGoalRandomLookaround(this));

    }
    public EntityAgeable createChild(EntityAgeable parent) {
        // The child takes the parent's entity type and the parent's current coordinates in the
        // parent's world, so breeding keeps the entity type.
        EntityTypes<? extends EntityAnimal> type = (EntityTypes<? extends EntityAnimal>) parent.getBukkitEntity().getHandle().getEntityType();
        Location loc = new Location((parent.getWorld().getWorld()), parent.locX(), parent.locY(), parent.locZ());
        MainMechanics kid = new MainMechanics(type, loc);
        return kid;
    }

    public void setName(String name){
        // The custom name is light purple and suffixed, so Rex becomes Rex's pet.
        this.setCustomName(new ChatComponentText(ChatColor.LIGHT_PURPLE + name+"'s pet"));
    }
    public void setOwner(Player p){
        // The player's server entity becomes the goal target, tagged with the CUSTOM target
        // reason.
        this.setGoalTarget(((CraftPlayer)p).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, false);
    }


}
