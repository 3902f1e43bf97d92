// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.entity;

public enum EntityType {
    BEE, CAT, CHICKEN, COW, DONKEY, FOX, HORSE, LLAMA, MULE, MUSHROOM_COW, OCELOT, PANDA, PARROT, PIG, PLAYER, POLAR_BEAR,
    RABBIT, SHEEP, TURTLE, WOLF
}
