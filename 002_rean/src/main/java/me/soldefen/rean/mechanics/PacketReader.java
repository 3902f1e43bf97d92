/*
 * Hooks into each player's network pipeline with a decoder that passes every inbound message on
 * unchanged and also queues it to the server's main thread. On the main thread, readPacket keeps
 * only interact packets for entities. It then looks the entity up in the player's world by the id
 * the packet carries and hands the entity's UUID to onRightClick. onJoin and onQuit add and remove
 * the decoder by name, and subclasses supply the channel and the receiver of the click.
 */
package me.soldefen.rean.mechanics;

import java.lang.reflect.Field;
import java.util.List;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import me.soldefen.rean.main.ReAnMain;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

// Reads each player's right clicks on entities from the player's connection; every packet is passed on.
public abstract class PacketReader implements Listener {
    private static final String HANDLER = "RealisticAnimals";
    protected final ReAnMain plugin;

    public PacketReader(ReAnMain plugin) {
        this.plugin = plugin;
    }

    // The player's connection channel on this server version.
    protected abstract Channel getChannel(Player p);

    // Hands a right click on the entity with this uuid to the version's DescListener.
    protected abstract void onRightClick(Player p, String uuid);

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        inject(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        uninject(e.getPlayer());
    }

    /**
     * Can be called again for a player who already has the decoder, since the name check below
     * makes the second call return early.
     */
    public void inject(Player p) {
        Channel channel = getChannel(p);
        if (channel.pipeline().get(HANDLER) != null) {
            return;
        }
        // Placed before the server's packet_handler so the decoder sees each message first. Netty
        // throws if no handler has that name, and it also throws on a duplicate name, hence the
        // check above.
        channel.pipeline().addBefore("packet_handler", HANDLER, new MessageToMessageDecoder<Object>() {
            @Override
            protected void decode(ChannelHandlerContext ctx, Object packet, List<Object> out) {
                out.add(packet);
                // the connection's own thread: the entity and the card are looked at on the main thread
                plugin.getServer().getScheduler().runTask(plugin, () -> {
                    try {
                        readPacket(p, packet);
                    } catch (ReflectiveOperationException e) {
                        // Only the click is lost here, because out.add has already passed the
                        // packet on.
                        plugin.getLogger().warning("Cannot read " + packet.getClass().getSimpleName() + ": " + e);
                    }
                });
            }
        });
    }

    public void uninject(Player p) {
        Channel channel = getChannel(p);
        // Netty throws when asked to remove a name it lacks, so a player who never got the decoder
        // is left alone.
        if (channel.pipeline().get(HANDLER) != null) {
            channel.pipeline().remove(HANDLER);
        }
    }

    private void readPacket(Player p, Object packet) throws ReflectiveOperationException {
        // The class test runs first, so the || stops before reading action, a field other packet
        // classes lack. A null action becomes the string "null" and is skipped.
        if (!packet.getClass().getSimpleName().equals("PacketPlayInUseEntity")
                || !String.valueOf(getValue(packet, "action")).equals("INTERACT")) {
            return;
        }
        int id = (int) getValue(packet, "a");
        // Scans only the player's world and stops at the first entity whose id matches. With no
        // match, nothing is called.
        for (Entity ent : p.getWorld().getEntities()) {
            if (ent.getEntityId() == id) {
                onRightClick(p, ent.getUniqueId().toString());
                return;
            }
        }
    }

    private Object getValue(Object instance, String name) throws ReflectiveOperationException {
        // getDeclaredField looks at the packet's own class only, not its superclasses. A missing
        // field throws NoSuchFieldException, which the task in inject logs.
        Field field = instance.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(instance);
    }
}
