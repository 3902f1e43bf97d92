// Stand-in for the Minecraft server: Items of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

// The stand-in names each item by its field: it does not know which item the server's "ma" is.
public final class Items {
    public static final Item ma = new Item("ma");

    private Items() {
    }
}
