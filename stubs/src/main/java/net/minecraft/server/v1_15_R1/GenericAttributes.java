// Stand-in for the Minecraft server: GenericAttributes of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

public final class GenericAttributes {
    public static final IAttribute MAX_HEALTH = new IAttribute("generic.maxHealth", 20);
    public static final IAttribute MOVEMENT_SPEED = new IAttribute("generic.movementSpeed", 0.7);
    public static final IAttribute ATTACK_DAMAGE = new IAttribute("generic.attackDamage", 2);

    private GenericAttributes() {
    }
}
