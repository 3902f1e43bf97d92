// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// The stand-in's inventory is the item in the main hand.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.function.Consumer;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack mainHand = new ItemStack(Material.AIR, 0);
    private final Consumer<String> report;

    public PlayerInventory(Consumer<String> report) {
        this.report = report;
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = item;
    }

    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int wanted = items[i].getAmount();
            // Matches by type only; Bukkit uses isSimilar, which also compares metadata.
            if (mainHand.getType() == items[i].getType()) {
                int taken = Math.min(wanted, mainHand.getAmount());
                mainHand.setAmount(mainHand.getAmount() - taken);
                wanted -= taken;
                if (mainHand.getAmount() == 0) {
                    mainHand = new ItemStack(Material.AIR, 0);
                }
            }
            if (wanted > 0) {
                left.put(i, new ItemStack(items[i].getType(), wanted));
            }
            // The report is stub-only; Bukkit's removeItem reports nothing.
            report.accept("removed " + items[i] + ", holds " + mainHand);
        }
        return left;
    }
}
