// Stand-in for the Minecraft server: EntityLiving of server version v1_13_R2.
package net.minecraft.server.v1_13_R2;

public abstract class EntityLiving extends Entity {
    private final AttributeMapBase attributeMap = new AttributeMapBase();

    protected EntityLiving(World world) {
        super(world);
        // Only two are registered here; the real EntityLiving also registers knockback resistance,
        // armor and armor toughness.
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

    @Override
    public String standinDescribe() {
        return "attributes: " + attributeMap;
    }
}
