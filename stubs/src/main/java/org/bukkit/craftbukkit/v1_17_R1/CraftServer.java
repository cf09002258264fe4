// Stand-in for the Spigot server API: a console server that loads the plugin from plugin.yml on the class path.
package org.bukkit.craftbukkit.v1_17_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server. Its package name carries the version the plugin reads (v1_17_R1). It has the worlds
 * world, world_nether and world_the_end, runs one plugin, and prints what players would see on
 * its output stream, one line each, starting with the player's name. {@link #console(String)}
 * takes one console line.
 */
public final class CraftServer implements Server {
    private final File serverFolder;
    private final PrintStream out;
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<CraftBossBar> bossBars = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftPluginManager pluginManager = new CraftPluginManager();
    private final CraftConsoleCommandSender consoleSender = new CraftConsoleCommandSender(this);
    private JavaPlugin plugin;
    private boolean stopped;

    /** A server whose plugins keep their files in serverFolder/plugins/NAME/; it prints on out. */
    public CraftServer(File serverFolder, PrintStream out) {
        this.serverFolder = serverFolder;
        this.out = out;
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
            worlds.put(name, new CraftWorld(name));
        }
        Bukkit.setServer(this);
    }

    /** Reads standard input line by line into {@link #console(String)}, until "stop" or its end. */
    public static void main(String[] args) throws IOException {
        File folder = args.length > 0 ? new File(args[0]) : new File("server");
        CraftServer server = new CraftServer(folder, System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = in.readLine()) != null) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.err);
            }
        }
        server.stop();
        System.out.flush();
        System.exit(0);
    }

    void print(String line) {
        out.println(line);
    }

    /**
     * Loads the plugin that plugin.yml on the class path names: creates its main class, hands it
     * this server, its description and data folder, registers its commands and enables it.
     *
     * @throws IllegalStateException when there is no plugin.yml or its main class cannot be created
     */
    public void start() {
        if (plugin != null) {
            throw new IllegalStateException("the server has already been started");
        }
        ClassLoader loader = CraftServer.class.getClassLoader();
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("no plugin.yml on the class path");
            }
            description = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read plugin.yml", e);
        }
        JavaPlugin loaded;
        try {
            Class<?> mainClass = Class.forName(description.getMain(), true, loader);
            loaded = mainClass.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot create main class " + description.getMain(), e);
        }
        File dataFolder = new File(new File(serverFolder, "plugins"), description.getName());
        loaded.init(this, description, dataFolder, out);
        plugin = loaded;
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(Locale.ROOT), loaded.getCommand(name));
        }
        try {
            loaded.onEnable();
        } catch (Throwable t) {
            System.err.println("Error occurred while enabling " + loaded);
            t.printStackTrace(System.err);
        }
    }

    /** Disables the plugin, drops its sync tasks and waits for its async ones. Runs once. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (plugin != null) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                System.err.println("Error occurred while disabling " + plugin);
                t.printStackTrace(System.err);
            }
        }
        scheduler.cancelAll();
        scheduler.awaitAsyncTasks();
        out.flush();
    }

    /** The online player of that name, or null. */
    public CraftPlayer getPlayer(String name) {
        synchronized (players) {
            // Exact, case-sensitive name match; Bukkit's getPlayer(String) ignores case and also
            // accepts the start of a name.
            return players.get(name);
        }
    }

    /**
     * One console line: join NAME | quit NAME | tick [N] | eat NAME MATERIAL | world NAME WORLD |
     * gamemode NAME MODE | op NAME | as NAME COMMAND... | show NAME | stop. Any other non-blank
     * line is a command run by the console. A wrong name or argument prints one "Error: ..." line.
     */
    public void console(String line) {
        String trimmed = line == null ? "" : line.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        String[] words = trimmed.split("\\s+");
        switch (words[0]) {
            case "join" -> {
                if (expect(words, 2, "join NAME")) {
                    join(words[1]);
                }
            }
            case "quit" -> {
                CraftPlayer player = playerArgument(words, 2, "quit NAME");
                if (player != null) {
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    synchronized (players) {
                        players.remove(player.getName());
                    }
                }
            }
            case "tick" -> {
                if (words.length > 2) {
                    print("Error: usage: tick [N]");
                } else if (words.length == 1) {
                    tick(1);
                } else {
                    try {
                        int count = Integer.parseInt(words[1]);
                        if (count < 0) {
                            throw new NumberFormatException();
                        }
                        tick(count);
                    } catch (NumberFormatException e) {
                        print("Error: not a tick count: " + words[1]);
                    }
                }
            }
            case "eat" -> {
                CraftPlayer player = playerArgument(words, 3, "eat NAME MATERIAL");
                if (player != null) {
                    Material material;
                    try {
                        material = Material.valueOf(words[2].toUpperCase(Locale.ROOT));
                    } catch (IllegalArgumentException e) {
                        print("Error: unknown material " + words[2]);
                        return;
                    }
                    // Only the event is called; no food, effects or item use follow it, as they
                    // would in the game.
                    pluginManager.callEvent(new PlayerItemConsumeEvent(player, new ItemStack(material)));
                }
            }
            case "world" -> {
                CraftPlayer player = playerArgument(words, 3, "world NAME WORLD");
                if (player != null) {
                    CraftWorld world = worlds.get(words[2]);
                    if (world == null) {
                        print("Error: unknown world " + words[2]);
                        return;
                    }
                    player.setLocation(new Location(world));
                    pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                }
            }
            case "gamemode" -> {
                CraftPlayer player = playerArgument(words, 3, "gamemode NAME MODE");
                if (player != null) {
                    try {
                        // No PlayerGameModeChangeEvent is called, whereas Bukkit's setGameMode
                        // calls one before changing the mode.
                        player.setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
                    } catch (IllegalArgumentException e) {
                        print("Error: unknown game mode " + words[2]);
                    }
                }
            }
            case "op" -> {
                CraftPlayer player = playerArgument(words, 2, "op NAME");
                if (player != null) {
                    player.setOp(true);
                }
            }
            case "as" -> {
                CraftPlayer player = playerArgument(words, 3, "as NAME COMMAND...");
                if (player != null) {
                    dispatchCommand(player, trimmed.split("\\s+", 3)[2]);
                }
            }
            case "show" -> {
                CraftPlayer player = playerArgument(words, 2, "show NAME");
                if (player != null) {
                    show(player);
                }
            }
            case "stop" -> {
                if (expect(words, 1, "stop")) {
                    stop();
                }
            }
            default -> dispatchCommand(consoleSender, trimmed);
        }
    }

    private boolean expect(String[] words, int count, String usage) {
        if (words.length != count) {
            print("Error: usage: " + usage);
            return false;
        }
        return true;
    }

    /** The player named by words[1], or null after printing why not. */
    private CraftPlayer playerArgument(String[] words, int count, String usage) {
        if (words.length < count || (words.length > count && !usage.endsWith("..."))) {
            print("Error: usage: " + usage);
            return null;
        }
        CraftPlayer player = getPlayer(words[1]);
        if (player == null) {
            print("Error: no player named " + words[1] + " is online");
        }
        return player;
    }

    private void join(String name) {
        CraftPlayer player;
        synchronized (players) {
            if (players.containsKey(name)) {
                print("Error: " + name + " is already online");
                return;
            }
            player = new CraftPlayer(this, name, new Location(worlds.get("world")));
            players.put(name, player);
        }
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Runs count ticks, each after every async task has finished. */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Bukkit's ticks never wait for async tasks; here each tick starts only once every
            // async task, including ones scheduled by the last tick, has ended.
            scheduler.awaitAsyncTasks();
            scheduler.tick();
        }
    }

    private void show(CraftPlayer player) {
        String name = player.getName();
        print(name + " world=" + player.getWorld().getName() + " gamemode=" + player.getGameMode()
                + " health=" + player.getHealth() + " food=" + player.getFoodLevel() + " op=" + player.isOp());
        for (PotionEffect effect : player.getActivePotionEffects()) {
            print(name + " effect: " + effect.getType().getName() + " amplifier=" + effect.getAmplifier());
        }
        List<CraftBossBar> bars;
        synchronized (bossBars) {
            bars = new ArrayList<>(bossBars);
        }
        for (CraftBossBar bar : bars) {
            if (bar.getPlayers().contains(player)) {
                print(name + " bossbar: title=" + bar.getTitle() + " color=" + bar.getColor() + " style="
                        + bar.getStyle() + " progress=" + bar.getProgress());
            }
        }
    }

    @Override
    public World getWorld(String name) {
        // Exact match; Bukkit lowercases the name before the lookup.
        return worlds.get(name);
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        CraftBossBar bar = new CraftBossBar(title, color, style);
        synchronized (bossBars) {
            bossBars.add(bar);
        }
        return bar;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** A snapshot of the online players in the order they joined. */
    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            // A copy taken now, unlike Bukkit's live unmodifiable view; later joins and quits do
            // not show in it.
            return Collections.unmodifiableList(new ArrayList<>(players.values()));
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    /**
     * Prints "NAME command: LINE"; when the first word names a plugin command, runs it with the
     * other words as arguments and gives true, else prints "Unknown command: WORD" and gives false.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // This echo line and the "Unknown command" line go to the server output for any sender;
        // Bukkit prints no echo and sends the unknown-command message to the sender.
        print(sender.getName() + " command: " + commandLine);
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0];
        // Only plugin.yml command names, ignoring case, are looked up; the aliases and the
        // "plugin:command" form that Bukkit also accepts are not.
        PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            print("Unknown command: " + label);
            return false;
        }
        try {
            // The boolean from execute is ignored and the sender gets nothing on false or on an
            // exception, whereas Bukkit's PluginCommand sends the usage text on false and Bukkit
            // tells the sender of an internal error.
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable t) {
            System.err.println("Unhandled exception executing command '" + label + "' in plugin " + plugin);
            t.printStackTrace(System.err);
        }
        return true;
    }
}
