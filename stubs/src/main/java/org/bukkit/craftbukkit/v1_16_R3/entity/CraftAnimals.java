// Stand-in for the Minecraft server: CraftAnimals of server version v1_16_R3.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityAgeable;

import org.bukkit.entity.Animals;

public class CraftAnimals extends CraftLivingEntity implements Animals {
    public CraftAnimals(EntityAgeable entity) {
        super(entity);
    }
}
