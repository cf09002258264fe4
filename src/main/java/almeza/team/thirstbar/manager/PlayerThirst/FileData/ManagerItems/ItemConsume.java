/*
 * Holds one configured consumable entry: a name, the item stack used as a template for matching,
 * and a double value attached to that item. All three fields stay mutable through setters.
 * ItemConsumeList creates these entries and reads the template stack when it looks up a stack.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems;

import org.bukkit.inventory.ItemStack;

public class ItemConsume
{
    private String nameItem;
    private ItemStack itemStack;
    /**
     * A plain double with no range check, so any sign or size is kept as given.
     */
    private double valueConsume;

    public ItemConsume(String nameItem, ItemStack itemStack, double valueConsume)
    {
        this.nameItem = nameItem;
        this.itemStack = itemStack;
        this.valueConsume = valueConsume;
    }

    /*Setters*/
    public void setNameItem(String nameItem)
    {
        this.nameItem = nameItem;
    }

    public void setItemStack(ItemStack itemStack)
    {
        this.itemStack = itemStack;
    }

    public void setValueConsume(double valueConsume)
    {
        this.valueConsume = valueConsume;
    }

    /*Getters*/
    public String getNameItem()
    {
        return nameItem;
    }

    public double getValueConsume()
    {
        return valueConsume;
    }

    public ItemStack getItemStack()
    {
        return itemStack;
    }
}
