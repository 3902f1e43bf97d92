// Stand-in for the Minecraft server: CraftAttributeMap of server version v1_16_R3.
package org.bukkit.craftbukkit.v1_16_R3.attribute;

import net.minecraft.server.v1_16_R3.AttributeBase;
import net.minecraft.server.v1_16_R3.GenericAttributes;

import org.bukkit.attribute.Attribute;

public final class CraftAttributeMap {
    private CraftAttributeMap() {
    }

    public static AttributeBase toMinecraft(Attribute attribute) {
        return attribute == Attribute.GENERIC_ATTACK_DAMAGE ? GenericAttributes.ATTACK_DAMAGE : null;
    }
}
