// Stand-in for the Spigot server API: a boss bar; the server lists it in "show" for its players.
package org.bukkit.craftbukkit.v1_17_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * Changes are only stored and appear in the server's show lines; nothing is sent to players as
 * they are made.
 */
public final class CraftBossBar implements BossBar {
    private String title;
    private BarColor color;
    private BarStyle style;
    private double progress = 1.0;
    private final List<Player> players = new ArrayList<>();

    CraftBossBar(String title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    @Override
    public synchronized String getTitle() {
        return title;
    }

    @Override
    public synchronized void setTitle(String title) {
        this.title = title;
    }

    @Override
    public synchronized BarColor getColor() {
        return color;
    }

    @Override
    public synchronized void setColor(BarColor color) {
        this.color = color;
    }

    @Override
    public synchronized BarStyle getStyle() {
        return style;
    }

    @Override
    public synchronized void setStyle(BarStyle style) {
        this.style = style;
    }

    @Override
    public synchronized double getProgress() {
        return progress;
    }

    @Override
    public synchronized void setProgress(double progress) {
        if (!(progress >= 0.0 && progress <= 1.0)) {
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        }
        this.progress = progress;
    }

    @Override
    public synchronized void addPlayer(Player player) {
        if (player == null) {
            throw new IllegalArgumentException("player cannot be null");
        }
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    @Override
    public synchronized void removePlayer(Player player) {
        players.remove(player);
    }

    /** A copy of the players who see the bar, in the order they were added. */
    @Override
    public synchronized List<Player> getPlayers() {
        // A mutable copy; Bukkit returns an immutable list.
        return new ArrayList<>(players);
    }
}
