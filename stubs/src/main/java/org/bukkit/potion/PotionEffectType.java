// Stand-in for the Spigot server API: kinds of potion effect (those the plugin's files name).
package org.bukkit.potion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new LinkedHashMap<>();

    public static final PotionEffectType SLOW = register("SLOW");
    public static final PotionEffectType WEAKNESS = register("WEAKNESS");
    public static final PotionEffectType CONFUSION = register("CONFUSION");
    public static final PotionEffectType HUNGER = register("HUNGER");
    public static final PotionEffectType POISON = register("POISON");
    public static final PotionEffectType BLINDNESS = register("BLINDNESS");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    private static PotionEffectType register(String name) {
        PotionEffectType type = new PotionEffectType(name);
        BY_NAME.put(name, type);
        return type;
    }

    public String getName() {
        return name;
    }

    /** The type of that name, in any case, or null when there is none. */
    public static PotionEffectType getByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        return BY_NAME.get(name.toUpperCase(Locale.ROOT));
    }
}
