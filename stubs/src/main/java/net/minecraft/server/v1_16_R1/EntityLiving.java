// Stand-in for the Minecraft server: EntityLiving of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public abstract class EntityLiving extends Entity {
    private final AttributeMapBase attributeMap = new AttributeMapBase();

    protected EntityLiving(EntityTypes<? extends EntityLiving> entityType, World world) {
        super(entityType, world);
        // Only two attributes are registered, with no-op change hooks, whereas the server fills
        // the map from the type's defaults.
        attributeMap.standinRegister(GenericAttributes.MAX_HEALTH,
                new AttributeModifiable(GenericAttributes.MAX_HEALTH, attribute -> { }));
        attributeMap.standinRegister(GenericAttributes.MOVEMENT_SPEED,
                new AttributeModifiable(GenericAttributes.MOVEMENT_SPEED, attribute -> { }));
    }

    public AttributeModifiable getAttributeInstance(AttributeBase attribute) {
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
