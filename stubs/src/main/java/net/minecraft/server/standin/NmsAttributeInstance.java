// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
package net.minecraft.server.standin;

public abstract class NmsAttributeInstance {
    private double value;

    protected NmsAttributeInstance(NmsAttribute attribute) {
        this.value = attribute.standinDefault();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
