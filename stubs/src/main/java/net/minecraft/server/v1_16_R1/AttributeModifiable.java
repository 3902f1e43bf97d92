// Stand-in for the Minecraft server: AttributeModifiable of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

import java.util.function.Consumer;

import net.minecraft.server.standin.NmsAttributeInstance;

public class AttributeModifiable extends NmsAttributeInstance {
    public AttributeModifiable(AttributeBase attribute, Consumer<AttributeModifiable> onChange) {
        super(attribute);
    }
}
