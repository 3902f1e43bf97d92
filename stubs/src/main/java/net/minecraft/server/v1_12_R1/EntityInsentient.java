// Stand-in for the Minecraft server: EntityInsentient of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import net.minecraft.server.standin.PathfinderGoalSelector;

public abstract class EntityInsentient extends EntityLiving {
    public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public final PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();

    protected EntityInsentient(World world) {
        super(world);
        r();
    }

    /** The goal hook: the server calls it once, when the mob is made. */
    protected void r() {
    }

    @Override
    public String standinDescribe() {
        return PathfinderGoalSelector.standinDescribe(goalSelector, targetSelector) + super.standinDescribe();
    }
}
