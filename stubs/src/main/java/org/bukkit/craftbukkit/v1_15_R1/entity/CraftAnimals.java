// Stand-in for the Minecraft server: CraftAnimals of server version v1_15_R1.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.minecraft.server.v1_15_R1.EntityAgeable;

import org.bukkit.entity.Animals;

public class CraftAnimals extends CraftLivingEntity implements Animals {
    public CraftAnimals(EntityAgeable entity) {
        super(entity);
    }
}
