// Stand-in for the Minecraft server: Entity of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

import net.minecraft.server.standin.NmsEntity;

import org.bukkit.craftbukkit.standin.CraftEntityBase;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftAnimals;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;

public abstract class Entity extends NmsEntity {
    private final EntityTypes<?> entityType;

    protected Entity(EntityTypes<?> entityType, World world) {
        super(world);
        this.entityType = entityType;
    }

    @SuppressWarnings("rawtypes")
    public EntityTypes getEntityType() {
        return entityType;
    }

    public double locX() {
        return standinPosition()[0];
    }

    public double locY() {
        return standinPosition()[1];
    }

    public double locZ() {
        return standinPosition()[2];
    }

    public World getWorld() {
        return (World) standinWorld();
    }

    public CraftEntity getBukkitEntity() {
        return (CraftEntity) standinBukkit();
    }

    @Override
    protected CraftEntityBase standinCreateBukkit() {
        // Every non-player ageable gets CraftAnimals here, whereas CraftBukkit picks a class per
        // type, such as CraftPig.
        if (this instanceof EntityPlayer) {
            return new CraftPlayer((EntityPlayer) this);
        }
        if (this instanceof EntityAgeable) {
            return new CraftAnimals((EntityAgeable) this);
        }
        return new CraftLivingEntity((EntityLiving) this);
    }
}
