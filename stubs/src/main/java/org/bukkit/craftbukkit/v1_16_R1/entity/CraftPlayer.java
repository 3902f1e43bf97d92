// Stand-in for the Minecraft server: CraftPlayer of server version v1_16_R1.
package org.bukkit.craftbukkit.v1_16_R1.entity;

import net.minecraft.server.v1_16_R1.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends CraftLivingEntity implements Player {
    public CraftPlayer(EntityPlayer entity) {
        super(entity);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) standinHandle();
    }
}
