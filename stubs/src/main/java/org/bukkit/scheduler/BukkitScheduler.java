// Stand-in for the Minecraft server (Bukkit API, as Spigot 1.12-1.16 serves it to plug-ins).
// Runs plug-in tasks on the server's ticks, which advance only when the console says so; async tasks get a thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/**
 * Keeps sync tasks in one list that heartbeat scans each tick; async tasks start at once on their
 * own daemon thread and never enter that list, so cancelTask and cancelTasks miss them, unlike
 * Bukkit, where cancelling an async task before it starts keeps it from running.
 */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    private final class Task implements BukkitTask {
        final int id = nextId++;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(delay, 0);
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return schedule(plugin, runnable, delay, -1).getTaskId();
    }

    public BukkitTask runTask(Plugin plugin, Runnable runnable) {
        return schedule(plugin, runnable, 0, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        return schedule(plugin, runnable, delay, Math.max(period, 1));
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable runnable) {
        Task task = new Task(plugin, runnable, 0, -1);
        Thread thread = new Thread(runnable, "Craft Scheduler Thread - " + task.id);
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    public synchronized void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** One server tick: runs each task that is due, in the order they were scheduled. */
    public void heartbeat() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks) {
                if (task.nextRun <= currentTick) {
                    due.add(task);
                }
            }
        }
        for (Task task : due) {
            synchronized (this) {
                if (!tasks.contains(task)) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextRun = currentTick + task.period;
                } else {
                    tasks.remove(task);
                }
            }
            try {
                task.runnable.run();
            } catch (Throwable e) {
                task.plugin.getLogger().log(Level.WARNING, "Task #" + task.id + " for "
                        + task.plugin.getDescription().getFullName() + " generated an exception", e);
            }
        }
    }
}
