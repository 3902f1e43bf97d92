// Stand-in for the Minecraft server: PathfinderGoalMeleeAttack of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.NmsGoal;

public class PathfinderGoalMeleeAttack extends NmsGoal {
    public PathfinderGoalMeleeAttack(EntityInsentient entity, double speed, boolean pauseWhenIdle) {
        super(entity, speed, pauseWhenIdle);
    }
}
