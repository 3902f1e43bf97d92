// Stand-in for the Minecraft server: EntityWolf of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

public class EntityWolf extends EntityAgeable {
    public EntityWolf(World world) {
        super(world);
    }

    /** Its type has an attack damage of its own, registered with the other attributes. */
    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttributeMap().b(GenericAttributes.ATTACK_DAMAGE);
    }
}
