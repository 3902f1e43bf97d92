// Stand-in for the Minecraft server: PathfinderGoalAvoidTarget of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

import net.minecraft.server.standin.NmsGoal;

public class PathfinderGoalAvoidTarget<T extends EntityLiving> extends NmsGoal {
    /**
     * Takes any EntityInsentient here; the server's constructor needs an EntityCreature.
     */
    public PathfinderGoalAvoidTarget(EntityInsentient entity, Class<T> avoided, float distance, double speed, double nearSpeed) {
        super(entity, avoided, distance, speed, nearSpeed);
    }
}
