// Stand-in for the Minecraft server: EntityPanda of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityPanda extends EntityAgeable {
    public EntityPanda(EntityTypes<? extends EntityPanda> entityType, World world) {
        super(entityType, world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
