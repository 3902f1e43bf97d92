/*
 * Stores one timestamp per player, keyed by the UUID's string form: setCooldown writes it and
 * getCooldown reads it back, giving 0 when there is no entry.
 */
package me.soldefen.rean.desc;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {

    private final Map<String, Long> cooldowns = new HashMap<>();

    public void setCooldown(UUID player, long time) {
        final String uuid = player.toString();

        // Values below 1 delete the entry, so a later read returns 0.
        if (time < 1) {
            cooldowns.remove(uuid);
        } else {
            cooldowns.put(uuid, time);
        }
    }

    public long getCooldown(String uuid) {
        return cooldowns.getOrDefault(uuid, 0L);
    }

}
