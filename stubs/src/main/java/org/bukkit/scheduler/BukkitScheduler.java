// Stand-in for the Spigot server API: runs plugin code on later server ticks or on another thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task after delay ticks, then every period ticks; gives the task id. */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

    /** Runs the task once after delay ticks; gives the task id. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    void cancelTask(int taskId);
}
