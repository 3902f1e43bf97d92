// Stand-in for the Minecraft server: WorldServer of server version v1_12_R1.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class WorldServer extends World {
    /**
     * It takes only the Bukkit world, unlike the server's constructor.
     */
    public WorldServer(CraftWorld world) {
        super(world);
    }

    public boolean addEntity(Entity entity) {
        return standinAdd(entity, SpawnReason.DEFAULT);
    }

    public boolean addEntity(Entity entity, SpawnReason reason) {
        return standinAdd(entity, reason);
    }
}
