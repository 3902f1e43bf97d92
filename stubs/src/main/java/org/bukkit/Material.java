// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// Holds the materials the bundled breed_item.yml names, and AIR (an empty hand).
package org.bukkit;

public enum Material {
    AIR, BAMBOO, BEETROOT, BONE, CARROT, COD, DANDELION, GOLDEN_APPLE, GOLDEN_CARROT, HAY_BLOCK, POTATO,
    SALMON, SEAGRASS, SWEET_BERRIES, WHEAT, WHEAT_SEEDS;

    public static Material matchMaterial(String name) {
        String filtered = name.toUpperCase().replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        for (Material material : values()) {
            if (material.name().equals(filtered)) {
                return material;
            }
        }
        return null;
    }
}
