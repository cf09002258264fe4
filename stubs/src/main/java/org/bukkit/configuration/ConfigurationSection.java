// Stand-in for the Spigot server API: a section of a YAML configuration; paths use '.' between keys.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    /** The keys in file order; with deep, also every path below them ("a", "a.b", ...). */
    Set<String> getKeys(boolean deep);

    /** The text of a scalar (a number or boolean gives its text), else null. */
    String getString(String path);

    /** A number converted to double, else 0. */
    double getDouble(String path);

    /** A number converted to long, else 0. */
    long getLong(String path);

    /** True only for a boolean true. */
    boolean getBoolean(String path);

    /** The scalars of a list as text; empty when there is no list. */
    List<String> getStringList(String path);

    /** The section at that path, or null when the value there is not a map. */
    ConfigurationSection getConfigurationSection(String path);
}
