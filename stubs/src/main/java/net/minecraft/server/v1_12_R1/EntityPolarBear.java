// Stand-in for the Minecraft server: EntityPolarBear of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class EntityPolarBear extends EntityAgeable {
    public EntityPolarBear(World world) {
        super(world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
