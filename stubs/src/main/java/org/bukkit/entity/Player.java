// Stand-in for the Spigot server API: an online player.
package org.bukkit.entity;

import java.util.Collection;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
    World getWorld();

    Location getLocation();

    GameMode getGameMode();

    boolean isDead();

    double getHealth();

    /** @throws IllegalArgumentException when health is outside 0 to the maximum health (20) */
    void setHealth(double health);

    void damage(double amount);

    void setFoodLevel(int value);

    boolean addPotionEffects(Collection<PotionEffect> effects);

    void removePotionEffect(PotionEffectType type);

    void sendTitle(String title, String subtitle);

    void playSound(Location location, Sound sound, float volume, float pitch);

    /** Makes the player run a command line; false when there is no such command. */
    boolean performCommand(String command);

    Spigot spigot();

    /** The chat component side of a player; a server overrides what it supports. */
    class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
