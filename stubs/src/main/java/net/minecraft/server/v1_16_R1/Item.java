// Stand-in for the Minecraft server: Item of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public class Item implements IMaterial {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
