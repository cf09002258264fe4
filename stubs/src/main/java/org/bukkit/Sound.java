// Stand-in for the Spigot server API: sounds (a few of the real constants).
package org.bukkit;

public enum Sound {
    ENTITY_GENERIC_DRINK,
    ENTITY_PLAYER_BURP,
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_PLAYER_HURT,
    ENTITY_VILLAGER_NO
}
