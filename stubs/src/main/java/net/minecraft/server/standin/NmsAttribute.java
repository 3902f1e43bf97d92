// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
package net.minecraft.server.standin;

public abstract class NmsAttribute {
    private final String standinName;
    private final double standinDefault;

    protected NmsAttribute(String name, double defaultValue) {
        this.standinName = name;
        this.standinDefault = defaultValue;
    }

    public final double standinDefault() {
        return standinDefault;
    }

    @Override
    public String toString() {
        return standinName;
    }
}
