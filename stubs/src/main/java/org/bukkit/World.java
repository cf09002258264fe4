// Stand-in for the Spigot server API: a world.
package org.bukkit;

public interface World {
    String getName();
}
