// Stand-in for the Minecraft server: version-neutral CraftBukkit behaviour shared by org.bukkit.craftbukkit.<version>.
package org.bukkit.craftbukkit.standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.standin.NmsWorld;

import org.bukkit.World;
import org.bukkit.entity.Entity;

public class StandinWorld implements World {
    private final StandinServer server;
    private final List<CraftEntityBase> entities = new ArrayList<>();

    public StandinWorld(StandinServer server) {
        this.server = server;
    }

    /** The version's NMS world; null on a server without a version. */
    public NmsWorld standinNmsWorld() {
        return null;
    }

    public StandinServer getServer() {
        return server;
    }

    @Override
    public synchronized List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public synchronized void add(CraftEntityBase entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public synchronized void remove(CraftEntityBase entity) {
        entities.remove(entity);
    }

    public synchronized CraftEntityBase entityById(int id) {
        for (CraftEntityBase entity : entities) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }
}
