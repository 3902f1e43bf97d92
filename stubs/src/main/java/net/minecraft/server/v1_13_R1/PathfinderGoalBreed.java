// Stand-in for the Minecraft server: PathfinderGoalBreed of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

import net.minecraft.server.standin.NmsGoal;

public class PathfinderGoalBreed extends NmsGoal {
    public PathfinderGoalBreed(EntityInsentient entity, double speed) {
        super(entity, speed);
    }
}
