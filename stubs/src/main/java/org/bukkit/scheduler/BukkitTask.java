// Stand-in for the Spigot server API: a task handed to the scheduler.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
