// Stand-in for the Minecraft server: CraftLivingEntity of server version v1_13_R2.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import net.minecraft.server.v1_13_R2.EntityLiving;

import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public CraftLivingEntity(EntityLiving entity) {
        super(entity);
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) standinHandle();
    }
}
