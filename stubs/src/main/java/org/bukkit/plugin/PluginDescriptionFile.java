// Stand-in for the Spigot server API: what a plugin's plugin.yml says (name, version, main, commands).
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Reads only name, version, main and commands from plugin.yml and throws an unchecked
 * IllegalArgumentException on bad input, unlike Bukkit, whose constructor throws the checked
 * InvalidDescriptionException, also reads fields such as depend and api-version, and checks which
 * characters a plugin name may use.
 */
public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    /**
     * Reads plugin.yml.
     *
     * @throws IllegalArgumentException when it is not valid YAML or lacks name, version or main
     */
    public PluginDescriptionFile(InputStream stream) {
        Object loaded;
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
        } catch (IOException | YAMLException e) {
            throw new IllegalArgumentException("invalid plugin.yml: " + e.getMessage(), e);
        }
        if (!(loaded instanceof Map<?, ?> map)) {
            throw new IllegalArgumentException("invalid plugin.yml: the top level is not a map");
        }
        this.name = required(map, "name");
        this.version = required(map, "version");
        this.main = required(map, "main");

        Map<String, Map<String, Object>> declared = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map<?, ?> commandMap) {
            for (Map.Entry<?, ?> entry : commandMap.entrySet()) {
                Map<String, Object> properties = new LinkedHashMap<>();
                if (entry.getValue() instanceof Map<?, ?> values) {
                    values.forEach((key, value) -> properties.put(String.valueOf(key), value));
                }
                declared.put(String.valueOf(entry.getKey()), Collections.unmodifiableMap(properties));
            }
        }
        this.commands = Collections.unmodifiableMap(declared);
    }

    private static String required(Map<?, ?> map, String key) {
        Object value = map.get(key);
        if (value == null || value instanceof Map || value instanceof Iterable) {
            throw new IllegalArgumentException("invalid plugin.yml: '" + key + "' is missing");
        }
        return String.valueOf(value);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /** The fully qualified name of the plugin's main class. */
    public String getMain() {
        return main;
    }

    /** The declared commands by name, with their properties (description, usage, ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
