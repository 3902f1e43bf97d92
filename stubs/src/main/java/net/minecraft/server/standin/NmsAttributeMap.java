// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// The attributes an entity has; one it lacks is absent, and registering one twice is refused.
package net.minecraft.server.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NmsAttributeMap {
    private final Map<Object, Object> standinMap;

    @SuppressWarnings("unchecked")
    protected NmsAttributeMap(Map<?, ?> map) {
        this.standinMap = (Map<Object, Object>) map;
    }

    public final <T extends NmsAttributeInstance> T standinRegister(NmsAttribute attribute, T instance) {
        if (standinMap.containsKey(attribute)) {
            throw new IllegalArgumentException("Attribute is already registered!");
        }
        standinMap.put(attribute, instance);
        return instance;
    }

    public final NmsAttributeInstance standinGet(NmsAttribute attribute) {
        return (NmsAttributeInstance) standinMap.get(attribute);
    }

    @Override
    public String toString() {
        List<String> shown = new ArrayList<>();
        for (Map.Entry<Object, Object> entry : standinMap.entrySet()) {
            shown.add(entry.getKey() + "=" + ((NmsAttributeInstance) entry.getValue()).getValue());
        }
        shown.sort(null);
        return String.join(", ", shown);
    }
}
