// Stand-in for the Minecraft server: EntityAgeable of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

import net.minecraft.server.standin.EntityKinds;
import net.minecraft.server.standin.NmsEntity;

/**
 * Extends EntityInsentient directly here; the server puts EntityCreature between them.
 */
public abstract class EntityAgeable extends EntityInsentient {
    protected EntityAgeable(EntityTypes<? extends EntityAgeable> entityType, World world) {
        super(entityType, world);
    }

    /** A vanilla animal's child: a new animal of its kind where it stands. */
    public EntityAgeable createChild(EntityAgeable partner) {
        EntityAgeable child = (EntityAgeable) EntityKinds.createLike(this);
        double[] position = standinPosition();
        child.setPosition(position[0], position[1], position[2]);
        return child;
    }

    @Override
    public NmsEntity standinCreateChild(NmsEntity partner) {
        return createChild((EntityAgeable) partner);
    }
}
