// Stand-in for the Minecraft server: PacketPlayInUseEntity of server version v1_15_R1.
package net.minecraft.server.v1_15_R1;

/** A right click on an entity, as the client sends it: the entity id in field a, the action in field action. */
public class PacketPlayInUseEntity {
    private final int a;
    private final EnumEntityUseAction action;

    public PacketPlayInUseEntity(int entityId) {
        this.a = entityId;
        this.action = EnumEntityUseAction.INTERACT;
    }

    public enum EnumEntityUseAction {
        INTERACT
    }
}
