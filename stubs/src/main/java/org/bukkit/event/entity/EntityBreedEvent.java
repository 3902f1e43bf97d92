// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.CancellableEvent;

public class EntityBreedEvent extends CancellableEvent {
    private final LivingEntity child;
    private final LivingEntity mother;
    private final LivingEntity father;
    private final LivingEntity breeder;

    /**
     * Takes no bred-with item or experience, which Bukkit's constructor also takes.
     */
    public EntityBreedEvent(LivingEntity child, LivingEntity mother, LivingEntity father, LivingEntity breeder) {
        this.child = child;
        this.mother = mother;
        this.father = father;
        this.breeder = breeder;
    }

    public LivingEntity getEntity() {
        return child;
    }

    public LivingEntity getMother() {
        return mother;
    }

    public LivingEntity getFather() {
        return father;
    }

    public LivingEntity getBreeder() {
        return breeder;
    }
}
