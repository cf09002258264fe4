// Stand-in for the Spigot server API: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    /** The name from plugin.yml. */
    String getName();

    PluginDescriptionFile getDescription();

    /** The folder that holds the plugin's files: plugins/NAME/ in the server folder. */
    File getDataFolder();

    /** config.yml from the data folder. */
    FileConfiguration getConfig();

    /** Copies a resource of the plugin's jar into the data folder. */
    void saveResource(String resourcePath, boolean replace);

    Logger getLogger();
}
