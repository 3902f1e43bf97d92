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

    /** The goals and target goals, a line each: kind, priority, goal with its arguments. */
    public static String standinDescribe(PathfinderGoalSelector goals, PathfinderGoalSelector targets) {
        StringBuilder text = new StringBuilder();
        for (String goal : goals.standinGoals) {
            text.append("goal ").append(goal).append('\n');
        }
        for (String goal : targets.standinGoals) {
            text.append("target ").append(goal).append('\n');
        }
        return text.toString();
    }
}
