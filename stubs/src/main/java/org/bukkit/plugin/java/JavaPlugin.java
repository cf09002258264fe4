// Stand-in for the Spigot server API: the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> LOADED = new ConcurrentHashMap<>();

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private Map<String, PluginCommand> commands = Collections.emptyMap();
    private FileConfiguration config;

    protected JavaPlugin() {
    }

    /**
     * Called once by the server before onEnable: hands over the server, plugin.yml, the data folder
     * and the stream the plugin's logger prints on. This instance becomes the one getPlugin returns.
     */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, PrintStream out) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = createLogger(description.getName(), out);
        Map<String, PluginCommand> declared = new LinkedHashMap<>();
        for (String name : description.getCommands().keySet()) {
            declared.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
        }
        this.commands = declared;
        LOADED.put(getClass(), this);
    }

    private static Logger createLogger(String pluginName, PrintStream out) {
        Logger logger = new Logger(pluginName, null) {
        };
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                if (!isLoggable(record)) {
                    return;
                }
                out.println("[" + record.getLevel().getName() + "] [" + pluginName + "] " + formatter.formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.err);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
                flush();
            }
        });
        return logger;
    }

    /** The loaded instance of that plugin class. */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = LOADED.get(clazz);
        if (plugin == null) {
            throw new IllegalStateException(clazz.getName() + " has not been loaded by a server");
        }
        return clazz.cast(plugin);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** The plugin.yml command of that name, or null when it declares none. */
    public PluginCommand getCommand(String name) {
        return name == null ? null : commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** config.yml from the data folder, read on first use. */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder again. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /** Copies the jar's config.yml into the data folder when it is not there yet. */
    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /**
     * Copies a class-path resource to the same relative path in the data folder, creating folders.
     * An existing file is kept unless replace is true.
     *
     * @throws IllegalArgumentException when there is no such resource
     */
    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        File outFile = new File(dataFolder, resourcePath);
        if (outFile.exists() && !replace) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            File parent = outFile.getParentFile();
            if (parent != null) {
                Files.createDirectories(parent.toPath());
            }
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().severe("Could not save " + outFile.getName() + " to " + outFile + ": " + e);
        }
    }

    @Override
    public String toString() {
        return description == null ? getClass().getName() : description.getName() + " v" + description.getVersion();
    }
}
