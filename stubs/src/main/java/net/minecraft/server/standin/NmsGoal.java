// Stand-in for the Minecraft server: version-neutral behaviour shared by the net.minecraft.server.<version> classes.
// A goal keeps the arguments it was made with, so that the console can show them.
package net.minecraft.server.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class NmsGoal {
    private final Object[] standinArguments;

    protected NmsGoal(Object... arguments) {
        this.standinArguments = arguments;
    }

    @Override
    public String toString() {
        List<String> shown = new ArrayList<>();
        for (Object argument : standinArguments) {
            if (argument instanceof Class) {
                shown.add(((Class<?>) argument).getSimpleName());
            } else if (argument instanceof Object[]) {
                shown.add(Arrays.toString((Object[]) argument));
            } else {
                shown.add(String.valueOf(argument));
            }
        }
        return getClass().getSimpleName() + "(" + String.join(", ", shown) + ")";
    }
}
