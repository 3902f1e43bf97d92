// Stand-in for the Minecraft server: EntityWolf of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public class EntityWolf extends EntityAgeable {
    public EntityWolf(EntityTypes<? extends EntityWolf> entityType, World world) {
        super(entityType, world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
