// Stand-in for the Spigot server API: a configuration read from a file, held as nested maps.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration implements ConfigurationSection {
    private final Map<String, Object> values;

    /** The values as nested maps with String keys (see {@link #toSectionMap(Map)}). */
    protected FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /** Copies a parsed YAML map into maps with String keys, keeping the order. */
    protected static Map<String, Object> toSectionMap(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map<?, ?> nested) {
                value = toSectionMap(nested);
            }
            result.put(String.valueOf(entry.getKey()), value);
        }
        return result;
    }

    private Object get(String path) {
        if (path == null) {
            return null;
        }
        if (path.isEmpty()) {
            return values;
        }
        Object current = values;
        for (String key : path.split("\\.", -1)) {
            if (!(current instanceof Map<?, ?> map)) {
                return null;
            }
            current = map.get(key);
        }
        return current;
    }

    private static boolean isScalar(Object value) {
        return value != null && !(value instanceof Map) && !(value instanceof List);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        addKeys(keys, values, "", deep);
        return keys;
    }

    private static void addKeys(Set<String> keys, Map<?, ?> map, String prefix, boolean deep) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = prefix + entry.getKey();
            keys.add(key);
            if (deep && entry.getValue() instanceof Map<?, ?> nested) {
                addKeys(keys, nested, key + ".", true);
            }
        }
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return isScalar(value) ? String.valueOf(value) : null;
    }

    @Override
    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    public long getLong(String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            for (Object element : list) {
                if (isScalar(element)) {
                    result.add(String.valueOf(element));
                }
            }
        }
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        if (get(path) instanceof Map<?, ?> map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> section = (Map<String, Object>) map;
            // Each call wraps the map in a new Section, so two calls for one path give two objects
            // over the same maps; Bukkit returns the one stored section object.
            return new Section(section);
        }
        return null;
    }

    /** A part of the file below one path: a view of the same maps. */
    private static final class Section extends FileConfiguration {
        private Section(Map<String, Object> values) {
            super(values);
        }
    }
}
