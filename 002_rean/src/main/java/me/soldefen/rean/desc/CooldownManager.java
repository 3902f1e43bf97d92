package me.soldefen.rean.desc;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {

    private final Map<String, Long> cooldowns = new HashMap<>();

    public void setCooldown(UUID player, long time) {
        final String uuid = player.toString();

        final String finalMsg = uuid;
        if (time < 1) {
            cooldowns.remove(finalMsg);
        } else {
            cooldowns.put(finalMsg, time);
        }
    }

    public long getCooldown(String total) {
        return cooldowns.getOrDefault(total, 0L);
    }

}
