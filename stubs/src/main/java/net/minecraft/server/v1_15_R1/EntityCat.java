// Stand-in for the Minecraft server: EntityCat of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public class EntityCat extends EntityAgeable {
    public EntityCat(EntityTypes<? extends EntityCat> entityType, World world) {
        super(entityType, world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
