// Stand-in for the Spigot server API: a tick-by-tick scheduler driven by the server's "tick".
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Sync tasks run only in {@link #tick()}: a task scheduled with delay d is due at the current tick
 * plus max(d, 1), a repeating one then every max(period, 1) ticks, and the tasks due at one tick
 * run in task id order. Async tasks start a thread at once; {@link #awaitAsyncTasks()} waits for
 * all of them.
 */
public final class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private final List<Thread> asyncThreads = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    CraftScheduler() {
    }

    private final class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        private Task(int id, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }

    private static void check(Plugin plugin, Runnable task) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (task == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
    }

    /** Period -1 means once. */
    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        check(plugin, runnable);
        Task task = new Task(nextId++, runnable, currentTick + Math.max(delay, 1), period);
        tasks.put(task.id, task);
        return task;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1)).getTaskId();
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1).getTaskId();
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable runnable) {
        check(plugin, runnable);
        Task task;
        Thread thread;
        synchronized (this) {
            task = new Task(nextId++, runnable, -1, -1);
            thread = new Thread(() -> {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    t.printStackTrace(System.err);
                }
            }, "Async task " + task.id);
            asyncThreads.add(thread);
        }
        thread.start();
        return task;
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        Task task = tasks.remove(taskId);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /** Advances one tick and runs the tasks due at it; a task's exception is printed on System.err. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        long now;
        synchronized (this) {
            now = ++currentTick;
            for (Task task : tasks.values()) {
                if (task.nextRun <= now) {
                    due.add(task);
                }
            }
        }
        for (Task task : due) {
            synchronized (this) {
                if (task.cancelled) {
                    continue;
                }
                if (task.period < 0) {
                    tasks.remove(task.id);
                }
            }
            try {
                task.runnable.run();
            } catch (Throwable t) {
                t.printStackTrace(System.err);
            }
            synchronized (this) {
                if (task.period > 0) {
                    task.nextRun = now + task.period;
                }
            }
        }
    }

    /** Waits until every async task, including those started meanwhile, has finished. */
    public void awaitAsyncTasks() {
        while (true) {
            Thread thread;
            synchronized (this) {
                asyncThreads.removeIf(t -> !t.isAlive() && t.getState() != Thread.State.NEW);
                if (asyncThreads.isEmpty()) {
                    return;
                }
                thread = asyncThreads.get(0);
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Drops every sync task (the plugin was disabled). */
    synchronized void cancelAll() {
        for (Task task : tasks.values()) {
            task.cancelled = true;
        }
        tasks.clear();
    }
}
