// Stand-in for the Minecraft server: AttributeBase of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

import net.minecraft.server.standin.NmsAttribute;

public class AttributeBase extends NmsAttribute {
    public AttributeBase(String name, double defaultValue) {
        super(name, defaultValue);
    }
}
