// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
package net.minecraft.server.standin;

public class PlayerConnection {
    public final NetworkManager networkManager = new NetworkManager();
}
