// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// Entity life: a new int id and a random UUID, position, the Bukkit entity, removal, age and love mode, ticks.
package net.minecraft.server.standin;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.craftbukkit.standin.CraftEntityBase;

public abstract class NmsEntity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int standinId = NEXT_ID.getAndIncrement();
    private final UUID standinUniqueId = UUID.randomUUID();
    private final NmsWorld standinWorld;
    private double posX;
    private double posY;
    private double posZ;
    private CraftEntityBase standinBukkit;
    private boolean standinDead;
    private int standinAge;
    private int standinLoveTicks;

    protected NmsEntity(NmsWorld world) {
        this.standinWorld = world;
    }

    protected abstract CraftEntityBase standinCreateBukkit();

    public int getId() {
        return standinId;
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void setBaby(boolean baby) {
        standinAge = baby ? -24000 : 0;
    }

    public final UUID standinUniqueId() {
        return standinUniqueId;
    }

    public final NmsWorld standinWorld() {
        return standinWorld;
    }

    public final double[] standinPosition() {
        return new double[] {posX, posY, posZ};
    }

    public final CraftEntityBase standinBukkit() {
        if (standinBukkit == null) {
            standinBukkit = standinCreateBukkit();
        }
        return standinBukkit;
    }

    public final boolean standinDead() {
        return standinDead;
    }

    public final void standinRemove() {
        standinDead = true;
        standinWorld.standinBukkitWorld().remove(standinBukkit());
    }

    public final boolean standinCanBreed() {
        return standinAge == 0;
    }

    public final int standinLoveTicks() {
        return standinLoveTicks;
    }

    public final void standinSetLoveTicks(int ticks) {
        standinLoveTicks = ticks;
    }

    /** One tick of the entity's life; versions whose living update has a name of its own call it here too. */
    public void standinTick() {
        if (standinLoveTicks > 0) {
            standinLoveTicks--;
        }
        if (standinAge < 0) {
            standinAge++;
        } else if (standinAge > 0) {
            standinAge--;
        }
    }

    /** The child of this animal and the partner (createChild in each version); null for other entities. */
    public NmsEntity standinCreateChild(NmsEntity partner) {
        return null;
    }

    /** Goals, target goals and attributes, for the console; empty where the entity has none. */
    public String standinDescribe() {
        return "";
    }

    /** The player's connection channel; null for other entities. */
    public EmbeddedChannel standinChannel() {
        return null;
    }

    /** The player's name; null for other entities. */
    public String standinName() {
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + standinId;
    }
}
