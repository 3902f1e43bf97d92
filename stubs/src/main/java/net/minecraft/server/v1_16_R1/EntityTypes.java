// Stand-in for the Minecraft server: EntityTypes of server version v1_16_R1.
package net.minecraft.server.v1_16_R1;

public class EntityTypes<T extends Entity> {
    private final String id;

    public EntityTypes(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }
}
