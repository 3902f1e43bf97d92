// Stand-in for the Minecraft server: EntityInsentient of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

import net.minecraft.server.standin.PathfinderGoalSelector;

public abstract class EntityInsentient extends EntityLiving {
    public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public final PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();

    protected EntityInsentient(World world) {
        super(world);
        n();
    }

    /** The goal hook: the server calls it once, when the mob is made. */
    protected void n() {
    }

    @Override
    public String standinDescribe() {
        return PathfinderGoalSelector.standinDescribe(goalSelector, targetSelector) + super.standinDescribe();
    }
}
