// Stand-in for the Minecraft server: AttributeMapBase of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.standin.NmsAttributeMap;

public class AttributeMapBase extends NmsAttributeMap {
    private final Map<AttributeBase, AttributeModifiable> b;

    public AttributeMapBase() {
        this(new LinkedHashMap<>());
    }

    private AttributeMapBase(Map<AttributeBase, AttributeModifiable> attributes) {
        super(attributes);
        this.b = attributes;
    }

    /**
     * Null unless registered; the server creates missing ones from its type defaults.
     */
    public AttributeModifiable a(AttributeBase attribute) {
        return b.get(attribute);
    }
}
