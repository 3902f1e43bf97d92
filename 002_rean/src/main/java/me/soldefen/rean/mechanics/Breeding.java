/*
 * Cancels an animal breed event unless the stored description data gives the mother's gender as
 * Female and the father's as Male, looking each parent up by its UUID string.
 */
package me.soldefen.rean.mechanics;

import me.soldefen.rean.main.ReAnMain;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityBreedEvent;

public class Breeding implements Listener {
    ReAnMain plugin;
    public Breeding(ReAnMain plugin){
        this.plugin = plugin;
    }
    @EventHandler
    public void onBreed(EntityBreedEvent e){
        String motherUuid = e.getMother().getUniqueId().toString();
        String fatherUuid = e.getFather().getUniqueId().toString();
        // The two checks run independently; a failed mother check also messages the breeder, while
        // a failed father check cancels silently.
        if(!plugin.getDesc().getString(motherUuid+".gender").equals("Female")) {
            e.setCancelled(true);
            e.getBreeder().sendMessage("non brred mother not female "+motherUuid);
        }
        if(!plugin.getDesc().getString(fatherUuid+".gender").equals("Male")) e.setCancelled(true);
    }
}
