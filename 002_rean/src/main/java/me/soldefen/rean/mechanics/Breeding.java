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
        String idMoth = e.getMother().getUniqueId().toString();
        String idFath = e.getFather().getUniqueId().toString();
        if(!plugin.getDesc().getString(idMoth+".gender").equals("Female")) {
            e.setCancelled(true);
            e.getBreeder().sendMessage("non brred mother not female "+idMoth);
        }
        if(!plugin.getDesc().getString(idFath+".gender").equals("Male")) e.setCancelled(true);
    }
}
