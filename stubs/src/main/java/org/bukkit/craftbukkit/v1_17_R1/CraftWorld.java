// Stand-in for the Spigot server API: the server's world object (one instance per world).
package org.bukkit.craftbukkit.v1_17_R1;

import org.bukkit.World;

public final class CraftWorld implements World {
    private final String name;

    CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
