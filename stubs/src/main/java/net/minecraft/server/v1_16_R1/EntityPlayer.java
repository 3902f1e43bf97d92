// Stand-in for the Minecraft server: EntityPlayer of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.server.standin.EntityKinds;
import net.minecraft.server.standin.PlayerConnection;

public class EntityPlayer extends EntityHuman {
    /**
     * Filled at construction here; the server's field stays null until the connection sets it.
     */
    public final PlayerConnection playerConnection = new PlayerConnection();
    private final String name;

    public EntityPlayer(WorldServer world, String name) {
        super(EntityKinds.types(EntityTypes.class, "player"), world);
        this.name = name;
    }

    @Override
    public String standinName() {
        return name;
    }

    @Override
    public EmbeddedChannel standinChannel() {
        return (EmbeddedChannel) playerConnection.networkManager.channel;
    }
}
