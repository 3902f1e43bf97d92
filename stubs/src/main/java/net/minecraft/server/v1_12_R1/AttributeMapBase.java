// Stand-in for the Minecraft server: AttributeMapBase of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;

import net.minecraft.server.standin.NmsAttributeMap;

public class AttributeMapBase extends NmsAttributeMap {
    public AttributeMapBase() {
        super(new LinkedHashMap<IAttribute, AttributeInstance>());
    }

    public AttributeInstance a(IAttribute attribute) {
        return (AttributeInstance) standinGet(attribute);
    }

    /** Registers the attribute; it must not be registered yet. */
    public AttributeInstance b(IAttribute attribute) {
        return standinRegister(attribute, new AttributeInstance(attribute));
    }
}
