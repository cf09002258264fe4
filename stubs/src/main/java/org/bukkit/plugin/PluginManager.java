// Stand-in for the Spigot server API: hands events to the listeners plugins registered.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers every @EventHandler method of the listener. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls every registered handler whose parameter accepts this event. */
    void callEvent(Event event);
}
