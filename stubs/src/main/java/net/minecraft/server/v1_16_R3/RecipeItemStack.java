// Stand-in for the Minecraft server: RecipeItemStack of server version v1_16_R3.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

public final class RecipeItemStack {
    private final IMaterial[] items;

    private RecipeItemStack(IMaterial[] items) {
        this.items = items;
    }

    public static RecipeItemStack a(IMaterial... items) {
        return new RecipeItemStack(items);
    }

    @Override
    public String toString() {
        return "RecipeItemStack" + Arrays.toString(items);
    }
}
