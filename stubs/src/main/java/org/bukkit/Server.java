// Stand-in for the Spigot server API: the server the plugin runs in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    /** The world of that name, or null. */
    World getWorld(String name);

    BossBar createBossBar(String title, BarColor color, BarStyle style);

    BukkitScheduler getScheduler();

    Collection<? extends Player> getOnlinePlayers();

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    /** Runs a command line as that sender; false when no command of that name exists. */
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
