// Stand-in for the Minecraft server: CraftPlayer of server version v1_13_R2.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import net.minecraft.server.v1_13_R2.EntityPlayer;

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
