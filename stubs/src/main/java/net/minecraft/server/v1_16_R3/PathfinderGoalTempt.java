// Stand-in for the Minecraft server: PathfinderGoalTempt of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

import net.minecraft.server.standin.NmsGoal;

public class PathfinderGoalTempt extends NmsGoal {
    public PathfinderGoalTempt(EntityInsentient entity, double speed, RecipeItemStack items, boolean scaredByMovement) {
        super(entity, speed, items, scaredByMovement);
    }
}
