// Stand-in for the Spigot server API: a configuration parsed from a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> values) {
        super(values);
    }

    /**
     * Reads the file. A missing or unreadable file gives an empty configuration; so does invalid
     * YAML or a top level that is not a map, which is also reported on System.err.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (file == null || !file.isFile()) {
            return new YamlConfiguration(values);
        }
        try (InputStream in = Files.newInputStream(file.toPath());
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
            if (loaded instanceof Map<?, ?> map) {
                values = toSectionMap(map);
            } else if (loaded != null) {
                System.err.println("Cannot load " + file + ": the top level is not a map");
            }
        } catch (YAMLException e) {
            System.err.println("Cannot load " + file + ": " + e.getMessage());
        } catch (IOException e) {
            // Unreadable: nothing to read, so an empty configuration.
        }
        return new YamlConfiguration(values);
    }
}
