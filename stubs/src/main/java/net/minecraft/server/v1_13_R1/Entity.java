// Stand-in for the Minecraft server: Entity of server version v1_13_R1.
package net.minecraft.server.v1_13_R1;

import net.minecraft.server.standin.NmsEntity;

import org.bukkit.craftbukkit.standin.CraftEntityBase;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftAnimals;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;

public abstract class Entity extends NmsEntity {
    public double locX;
    public double locY;
    public double locZ;

    protected Entity(World world) {
        super(world);
    }

    @Override
    public void setPosition(double x, double y, double z) {
        super.setPosition(x, y, z);
        locX = x;
        locY = y;
        locZ = z;
    }

    public World getWorld() {
        return (World) standinWorld();
    }

    public CraftEntity getBukkitEntity() {
        return (CraftEntity) standinBukkit();
    }

    /**
     * Any ageable entity gets a plain CraftAnimals here, where CraftBukkit picks a class per
     * entity type; all other entities are cast to EntityLiving.
     */
    @Override
    protected CraftEntityBase standinCreateBukkit() {
        if (this instanceof EntityPlayer) {
            return new CraftPlayer((EntityPlayer) this);
        }
        if (this instanceof EntityAgeable) {
            return new CraftAnimals((EntityAgeable) this);
        }
        return new CraftLivingEntity((EntityLiving) this);
    }
}
