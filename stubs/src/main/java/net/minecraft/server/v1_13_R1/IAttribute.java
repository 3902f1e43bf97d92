// Stand-in for the Minecraft server: IAttribute of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

import net.minecraft.server.standin.NmsAttribute;

public class IAttribute extends NmsAttribute {
    public IAttribute(String name, double defaultValue) {
        super(name, defaultValue);
    }
}
