// Stand-in for the Spigot server API: an online player; what they would see is printed on the server's output.
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Equal only to itself: a player who joins again is a new object. */
public final class CraftPlayer implements Player {
    /**
     * Fixed here; in Bukkit the limit comes from the player's max-health attribute.
     */
    private static final double MAX_HEALTH = 20.0;

    private final CraftServer server;
    private final String name;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = MAX_HEALTH;
    private int foodLevel = 20;
    private boolean op;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private String lastActionBar;
    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toLegacyText(components);
            if (position == ChatMessageType.ACTION_BAR) {
                showActionBar(text);
            } else {
                CraftPlayer.this.sendMessage(text);
            }
        }
    };

    CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    private synchronized void showActionBar(String text) {
        // Repeats of the same action bar text print nothing; Bukkit sends every one.
        if (!text.equals(lastActionBar)) {
            lastActionBar = text;
            server.print(name + " actionbar: " + text);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name + " chat: " + message);
    }

    @Override
    public synchronized boolean isOp() {
        return op;
    }

    public synchronized void setOp(boolean op) {
        this.op = op;
    }

    /** A player has a permission when they are op. */
    @Override
    public boolean hasPermission(String permission) {
        // The name is ignored; in Bukkit non-ops also hold permissions defaulting to true or
        // granted to them.
        return isOp();
    }

    @Override
    public synchronized World getWorld() {
        return location.getWorld();
    }

    @Override
    public synchronized Location getLocation() {
        return location;
    }

    synchronized void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public synchronized GameMode getGameMode() {
        return gameMode;
    }

    public synchronized void setGameMode(GameMode gameMode) {
        if (gameMode == null) {
            throw new IllegalArgumentException("GameMode cannot be null");
        }
        this.gameMode = gameMode;
    }

    @Override
    public synchronized boolean isDead() {
        return health <= 0;
    }

    @Override
    public synchronized double getHealth() {
        return health;
    }

    @Override
    public synchronized void setHealth(double health) {
        if (!(health >= 0 && health <= MAX_HEALTH)) {
            throw new IllegalArgumentException("Health must be between 0 and " + MAX_HEALTH + "(" + health + ")");
        }
        this.health = health;
    }

    @Override
    public synchronized void damage(double amount) {
        // Plain subtraction floored at 0; Bukkit passes damage through an EntityDamageEvent and
        // the game's damage rules.
        health = Math.max(0, health - amount);
    }

    public synchronized int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public synchronized void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    /** Adds each effect, replacing one of the same type. */
    @Override
    public synchronized boolean addPotionEffects(Collection<PotionEffect> effects) {
        for (PotionEffect effect : effects) {
            this.effects.put(effect.getType(), effect);
        }
        return true;
    }

    @Override
    public synchronized void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /** The effects the player has, in the order their types were first added. */
    public synchronized List<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        server.print(name + " title: " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location is ignored.
        server.print(name + " sound: " + sound + " " + volume + " " + pitch);
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }
}
