/*
 * Adds an attribute instance to a living entity by putting it straight into the NMS attribute
 * map's private field b, read by reflection. The Bukkit entity is cast to CraftLivingEntity, so
 * any other entity fails with ClassCastException. The new instance gets a change callback that
 * does nothing.
 */
package me.soldefen.rean.mechanics.v1_16_R2;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.server.v1_16_R2.AttributeBase;
import net.minecraft.server.v1_16_R2.AttributeMapBase;
import net.minecraft.server.v1_16_R2.AttributeModifiable;

import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_16_R2.attribute.CraftAttributeMap;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;

// Gives a living entity an attribute that its type lacks: 1.16 has no public call for it.
public class AttributeGenerator {
    public void registerGenericAttribute(Entity entity, Attribute attribute) throws IllegalAccessException {
        AttributeMapBase attributeMap = ((CraftLivingEntity) entity).getHandle().getAttributeMap();
        AttributeBase attributeBase = CraftAttributeMap.toMinecraft(attribute);
        // Map.put replaces any instance already held for this attribute, so an existing instance
        // and its modifiers drop out of the map.
        getAttributes(attributeMap).put(attributeBase, new AttributeModifiable(attributeBase, modifiable -> { }));
    }

    @SuppressWarnings("unchecked")
    private Map<AttributeBase, AttributeModifiable> getAttributes(AttributeMapBase attributeMap) throws IllegalAccessException {
        try {
            Field field = AttributeMapBase.class.getDeclaredField("b");
            field.setAccessible(true);
            return (Map<AttributeBase, AttributeModifiable>) field.get(attributeMap);
        } catch (NoSuchFieldException e) {
            // A missing field b becomes an unchecked IllegalStateException, while an access
            // failure still leaves as the declared IllegalAccessException.
            throw new IllegalStateException(e);
        }
    }
}
