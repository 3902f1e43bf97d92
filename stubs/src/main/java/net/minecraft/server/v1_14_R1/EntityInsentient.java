// Stand-in for the Minecraft server: EntityInsentient of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

import net.minecraft.server.standin.PathfinderGoalSelector;

public abstract class EntityInsentient extends EntityLiving {
    public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public final PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();

    protected EntityInsentient(EntityTypes<? extends EntityInsentient> entityType, World world) {
        super(entityType, world);
        initPathfinder();
    }

    /** The goal hook: the server calls it once, when the mob is made. */
    protected void initPathfinder() {
    }

    @Override
    public String standinDescribe() {
        return PathfinderGoalSelector.standinDescribe(goalSelector, targetSelector) + super.standinDescribe();
    }
}
