// Stand-in for the Spigot server API: a boss bar shown to some players.
package org.bukkit.boss;

import java.util.List;

import org.bukkit.entity.Player;

public interface BossBar {
    String getTitle();

    void setTitle(String title);

    BarColor getColor();

    void setColor(BarColor color);

    BarStyle getStyle();

    void setStyle(BarStyle style);

    double getProgress();

    /** @throws IllegalArgumentException when progress is outside 0.0 to 1.0 */
    void setProgress(double progress);

    void addPlayer(Player player);

    void removePlayer(Player player);

    List<Player> getPlayers();
}
