// Stand-in for the Minecraft server: IMaterial of server version v1_16_R2.
package net.minecraft.server.v1_16_R2;

public interface IMaterial {
}
