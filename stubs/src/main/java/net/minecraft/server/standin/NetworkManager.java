// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// A player's connection channel; the server ends its pipeline with the handler named packet_handler.
package net.minecraft.server.standin;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
    public final Channel channel = new EmbeddedChannel();
}
