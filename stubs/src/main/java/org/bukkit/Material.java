// Stand-in for the Spigot server API: item and block types (a few of the real constants).
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    POTION,
    MILK_BUCKET,
    APPLE,
    BREAD,
    MELON_SLICE,
    HONEY_BOTTLE,
    SWEET_BERRIES;

    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material material : values()) {
            BY_NAME.put(material.name(), material);
        }
    }

    /** The material with exactly that name, or null when there is none. */
    public static Material getMaterial(String name) {
        return name == null ? null : BY_NAME.get(name);
    }
}
