// Stand-in for the Minecraft server: GenericAttributes of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public final class GenericAttributes {
    public static final AttributeBase MAX_HEALTH = new AttributeBase("generic.max_health", 20);
    public static final AttributeBase MOVEMENT_SPEED = new AttributeBase("generic.movement_speed", 0.7);
    public static final AttributeBase ATTACK_DAMAGE = new AttributeBase("generic.attack_damage", 2);

    private GenericAttributes() {
    }
}
