// Stand-in for the Minecraft server: version-neutral CraftBukkit behaviour shared by org.bukkit.craftbukkit.<version>.
// The Bukkit face of an NMS entity. Each version's CraftAnimals and CraftPlayer declare Animals and Player and
// take those methods from here; a player's state (name, op, sneaking, game mode, main hand) lives here too.
package org.bukkit.craftbukkit.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.standin.EntityKinds;
import net.minecraft.server.standin.NmsEntity;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public abstract class CraftEntityBase implements Entity {
    private final NmsEntity entity;
    /**
     * Every entity starts as an operator here; on a real server a player is op only when listed
     * among the operators.
     */
    private boolean op = true;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean sneaking;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final PlayerInventory inventory = new PlayerInventory(report -> print("[" + getName() + " inventory] " + report));

    protected CraftEntityBase(NmsEntity entity) {
        this.entity = entity;
    }

    public final NmsEntity standinHandle() {
        return entity;
    }

    private StandinWorld world() {
        return entity.standinWorld().standinBukkitWorld();
    }

    private void print(String line) {
        world().getServer().print(line);
    }

    @Override
    public int getEntityId() {
        return entity.getId();
    }

    @Override
    public UUID getUniqueId() {
        return entity.standinUniqueId();
    }

    @Override
    public EntityType getType() {
        return EntityKinds.bukkitType(entity.getClass());
    }

    @Override
    public Location getLocation() {
        double[] position = entity.standinPosition();
        return new Location(world(), position[0], position[1], position[2]);
    }

    @Override
    public World getWorld() {
        return world();
    }

    @Override
    public void remove() {
        entity.standinRemove();
    }

    @Override
    public void playEffect(EntityEffect effect) {
        print("[effect] " + effect + " on " + this);
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        Location here = getLocation();
        for (Entity other : world().getEntities()) {
            Location there = other.getLocation();
            // Compares centre positions here; CraftBukkit grows the entity's bounding box by x, y
            // and z, so entity size counts.
            if (other != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
                    && Math.abs(there.getZ() - here.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    @Override
    public void sendMessage(String message) {
        if (this instanceof Player) {
            print("[" + getName() + "] " + message);
        }
    }

    @Override
    public boolean hasPermission(String name) {
        Boolean set = permissions.get(name);
        return set != null ? set : world().getServer().getPluginManager().hasPermission(name, op);
    }

    /** Grants or revokes a permission, as a permissions plug-in would. */
    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    @Override
    public String getName() {
        // An unnamed entity gives its enum name, such as COW, here; CraftBukkit gives the entity's
        // display name.
        return entity.standinName() != null ? entity.standinName() : getType().name();
    }

    // Animals

    public boolean canBreed() {
        return entity.standinCanBreed();
    }

    public boolean isLoveMode() {
        return entity.standinLoveTicks() > 0;
    }

    public void setLoveModeTicks(int ticks) {
        entity.standinSetLoveTicks(ticks);
    }

    // Player

    public String getDisplayName() {
        return getName();
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("[" + getName() + " title] " + title + " / " + subtitle);
    }

    public Player.Spigot spigot() {
        return new Player.Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                List<String> lines = new ArrayList<>();
                printComponent(component, lines);
                for (String line : lines) {
                    print("[" + getName() + " chat] " + line);
                }
            }
        };
    }

    /** A component's text, one line a piece, with its click and hover events. */
    private static void printComponent(BaseComponent component, List<String> lines) {
        String text = component instanceof TextComponent ? ((TextComponent) component).getText() : "";
        StringBuilder line = new StringBuilder(text.replaceAll("\n$", ""));
        if (component.getClickEvent() != null) {
            line.append(" {click ").append(component.getClickEvent().getAction()).append(": ")
                    .append(component.getClickEvent().getValue()).append('}');
        }
        if (component.getHoverEvent() != null) {
            line.append(" {hover ").append(component.getHoverEvent().getAction()).append(": ")
                    .append(BaseComponent.toPlainText(component.getHoverEvent().getValue())).append('}');
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        if (component.getExtra() != null) {
            for (BaseComponent extra : component.getExtra()) {
                printComponent(extra, lines);
            }
        }
    }

    /**
     * Type and id here, such as COW#12; CraftBukkit's entity classes give their class name, such
     * as CraftCow.
     */
    @Override
    public String toString() {
        return getType() + "#" + getEntityId();
    }
}
