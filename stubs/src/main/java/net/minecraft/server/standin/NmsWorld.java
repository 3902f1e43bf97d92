// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
package net.minecraft.server.standin;

import org.bukkit.craftbukkit.standin.CraftEntityBase;
import org.bukkit.craftbukkit.standin.StandinWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class NmsWorld {
    private final StandinWorld standinBukkitWorld;

    protected NmsWorld(StandinWorld world) {
        this.standinBukkitWorld = world;
    }

    public final StandinWorld standinBukkitWorld() {
        return standinBukkitWorld;
    }

    /**
     * Adds an entity as the server's addEntity does: a living entity other than a player first fires
     * CreatureSpawnEvent with the reason; one cancelled, or removed while the event ran, is not added.
     */
    public final boolean standinAdd(NmsEntity entity, CreatureSpawnEvent.SpawnReason reason) {
        if (entity.standinDead()) {
            return false;
        }
        CraftEntityBase bukkit = entity.standinBukkit();
        if (bukkit instanceof LivingEntity && !(bukkit instanceof Player)) {
            CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) bukkit, reason);
            standinBukkitWorld.getServer().getPluginManager().callEvent(event);
            if (event.isCancelled() || entity.standinDead()) {
                return false;
            }
        }
        standinBukkitWorld.add(bukkit);
        return true;
    }
}
