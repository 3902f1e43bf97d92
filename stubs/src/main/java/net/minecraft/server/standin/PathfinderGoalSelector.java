// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// Keeps (priority, goal) in the order they were added.
package net.minecraft.server.standin;

import java.util.ArrayList;
import java.util.List;

public class PathfinderGoalSelector {
    private final List<String> standinGoals = new ArrayList<>();

    public void a(int priority, NmsGoal goal) {
        standinGoals.add(priority + " " + goal);
    }

    public List<String> standinGoals() {
        return new ArrayList<>(standinGoals);
    }
}
