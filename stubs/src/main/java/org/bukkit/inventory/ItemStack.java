// Stand-in for the Spigot server API: a stack of items of one material.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** This stack's meta: a new stack has no display name and no lore. */
    public ItemMeta getItemMeta() {
        return new Meta(null, null);
    }

    private static final class Meta implements ItemMeta {
        private final String displayName;
        private final List<String> lore;

        private Meta(String displayName, List<String> lore) {
            this.displayName = displayName;
            this.lore = lore;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }
    }
}
