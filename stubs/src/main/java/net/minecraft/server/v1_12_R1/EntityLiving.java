// Stand-in for the Minecraft server: EntityLiving of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

public abstract class EntityLiving extends Entity {
    private final AttributeMapBase attributeMap = new AttributeMapBase();

    protected EntityLiving(World world) {
        super(world);
        // Only two attributes are registered here; the real EntityLiving also registers knockback
        // resistance, armor and armor toughness.
        attributeMap.b(GenericAttributes.MAX_HEALTH);
        attributeMap.b(GenericAttributes.MOVEMENT_SPEED);
        initAttributes();
    }

    protected void initAttributes() {
    }

    public AttributeInstance getAttributeInstance(IAttribute attribute) {
        return attributeMap.a(attribute);
    }

    public AttributeMapBase getAttributeMap() {
        return attributeMap;
    }

    /** The living update, called on every tick. */
    public void n() {
    }

    @Override
    public void standinTick() {
        super.standinTick();
        n();
    }

    @Override
    public String standinDescribe() {
        return "attributes: " + attributeMap;
    }
}
