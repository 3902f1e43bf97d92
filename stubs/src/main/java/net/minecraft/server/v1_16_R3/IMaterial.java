// Stand-in for the Minecraft server: IMaterial of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

public interface IMaterial {
}
