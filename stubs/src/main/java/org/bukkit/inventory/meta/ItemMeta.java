// Stand-in for the Spigot server API: the name and lore of an item stack.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    /** The display name, or null when none is set. */
    String getDisplayName();

    /** The lore lines, or null when none are set. */
    List<String> getLore();
}
