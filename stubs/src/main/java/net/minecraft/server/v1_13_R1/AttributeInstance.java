// Stand-in for the Minecraft server: AttributeInstance of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

import net.minecraft.server.standin.NmsAttributeInstance;

public class AttributeInstance extends NmsAttributeInstance {
    public AttributeInstance(IAttribute attribute) {
        super(attribute);
    }
}
