/*
 * Keeps the configured consumables in an ArrayList in insertion order and finds them either by
 * comparing an item stack or by exact name. addItemConsume builds and appends an entry, and the
 * lookups scan the list and return null on no match. The list itself is handed out by reference,
 * so changes through getItemConsumeList show up in later lookups.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemConsumeList
{
    private final List<ItemConsume> itemConsumeList;

    public ItemConsumeList()
    {
        this.itemConsumeList = new ArrayList<>();
    }

    /**
     * No duplicate check is made, so adding the same name twice keeps both entries.
     */
    public ItemConsume addItemConsume(String nameItem, ItemStack itemStack, double valueConsume)
    {
        ItemConsume itemConsume = new ItemConsume(nameItem, itemStack, valueConsume);
        this.itemConsumeList.add(itemConsume);
        return itemConsume;
    }

    public List<ItemConsume> getItemConsumeList()
    {
        return itemConsumeList;
    }

    //Finds the configured item matching the stack by type, display name and lore
    public ItemConsume getItemConsume(ItemStack itemStack)
    {
        // Entries are tried in insertion order and the first one that passes every check is
        // returned. The material type must be equal and both stacks must have meta. The display
        // name is compared only when both sides have one. The lore must either be absent on both
        // sides or present and equal on both. For example, if the template has lore and the stack
        // has none, the lore-equality check is skipped, but the presence test then gives false ==
        // true, so the entry is passed over.
        for (ItemConsume itemConsume : this.itemConsumeList)
        {
            ItemStack item = itemConsume.getItemStack();
            if (!item.getType().equals(itemStack.getType())) continue;
            ItemMeta meta = item.getItemMeta();
            ItemMeta metaStack = itemStack.getItemMeta();
            if (meta == null || metaStack == null)continue;
            if ((meta.getDisplayName() == null ||
                    (metaStack.getDisplayName() == null)) ||
                    meta.getDisplayName().equals(metaStack.getDisplayName()))
            {
                if (meta.getLore() != null && metaStack.getLore() != null && !meta.getLore().equals(metaStack.getLore()))continue;
                if ((meta.getLore() == null) == (metaStack.getLore() == null))return itemConsume;
            }
        }
        return null;
    }

    public ItemConsume getItemConsume(String nameItem)
    {
        // Case-sensitive equals on the stored name. When names repeat, findAny may return any one
        // of them.
        return this.itemConsumeList.stream().filter(i -> i.getNameItem().equals(nameItem)).findAny().orElse(null);
    }
}
