// Stand-in for the Minecraft server: CraftEntity of server version v1_15_R1.
package org.bukkit.craftbukkit.v1_15_R1.entity;

import net.minecraft.server.v1_15_R1.Entity;

import org.bukkit.craftbukkit.standin.CraftEntityBase;

public class CraftEntity extends CraftEntityBase {
    public CraftEntity(Entity entity) {
        super(entity);
    }

    public Entity getHandle() {
        return (Entity) standinHandle();
    }
}
