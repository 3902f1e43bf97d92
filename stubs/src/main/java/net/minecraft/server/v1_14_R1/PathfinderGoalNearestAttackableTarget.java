// Stand-in for the Minecraft server: PathfinderGoalNearestAttackableTarget of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

import net.minecraft.server.standin.NmsGoal;

public class PathfinderGoalNearestAttackableTarget<T extends EntityLiving> extends NmsGoal {
    public PathfinderGoalNearestAttackableTarget(EntityInsentient entity, Class<T> target, boolean checkSight) {
        super(entity, target, checkSight);
    }
}
