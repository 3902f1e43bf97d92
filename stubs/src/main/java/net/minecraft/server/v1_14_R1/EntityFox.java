// Stand-in for the Minecraft server: EntityFox of server version v1_14_R1.
package net.minecraft.server.v1_14_R1;

public class EntityFox extends EntityAgeable {
    public EntityFox(EntityTypes<? extends EntityFox> entityType, World world) {
        super(entityType, world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
