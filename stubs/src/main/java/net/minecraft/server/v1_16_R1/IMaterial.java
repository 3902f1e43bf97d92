// Stand-in for the Minecraft server: IMaterial of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public interface IMaterial {
}
