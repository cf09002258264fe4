/*
 * Checks three rules without starting a server: which stage a thirst value falls in, the
 * action-bar period taken from a time, and when a consumed item matches a listed one. Objects are
 * built directly and the methods called with fixed inputs, so each expected value can be read off
 * the test.
 */
package almeza.team.thirstbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffectList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems.ItemConsume;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems.ItemConsumeList;
import almeza.team.thirstbar.manager.Storages.StorageMethod;

/** The rules the jobs rest on, without a server. */
class ThirstRulesTest
{
    @Test
    void stageBandsIncludeBothEndsAndLeaveGapsEmpty()
    {
        ThirstEffectList list = new ThirstEffectList();
        // Arguments are name, effects, then the low and high ends of the band.
        list.addThirstEffect("thirsty", List.of(), 5, 7);
        list.addThirstEffect("empty", List.of(), 0, 4);
        assertEquals("thirsty", list.getThirstEffect(5).getNameEffect());
        assertEquals("thirsty", list.getThirstEffect(7).getNameEffect());
        assertEquals("empty", list.getThirstEffect(0).getNameEffect());
        // 4.5 lies between the two bands and 7.5 above both, so neither matches.
        assertNull(list.getThirstEffect(4.5));
        assertNull(list.getThirstEffect(7.5));
    }

    @Test
    void actionBarPeriodIsTheLargestDivisorUpToThirtyWithPrimesBumped()
    {
        // 100 has divisors up to 30 of which 25 is the largest.
        assertEquals(25, StorageMethod.calDivideTimeActionBar(100));
        assertEquals(20, StorageMethod.calDivideTimeActionBar(40));
        // 31 is prime, so it is bumped to 32, whose largest divisor up to 30 is 16.
        assertEquals(16, StorageMethod.calDivideTimeActionBar(31));
        // 7 is bumped to 8, which divides itself.
        assertEquals(8, StorageMethod.calDivideTimeActionBar(7));
        // Every number divides 0, so the cap 30 is returned.
        assertEquals(30, StorageMethod.calDivideTimeActionBar(0));
    }

    @Test
    void itemsMatchByTypeNameAndLore()
    {
        ItemConsumeList list = new ItemConsumeList();
        // addItemConsume returns the entry it adds, so the lookups can be compared with that
        // object.
        ItemConsume plain = list.addItemConsume("POTION", new ItemStack(Material.POTION), 5);
        ItemConsume named = list.addItemConsume("APPLE", item(Material.APPLE, "Juicy", List.of("fresh")), 2);

        assertEquals(plain, list.getItemConsume(new ItemStack(Material.POTION)));
        // An entry listed with no name or lore matches any display name on the same type.
        assertEquals(plain, list.getItemConsume(item(Material.POTION, "Any name", null)));
        // It does not match once the consumed item has lore.
        assertNull(list.getItemConsume(item(Material.POTION, null, List.of("lore on one side"))));
        assertNull(list.getItemConsume(new ItemStack(Material.BREAD)));
        assertEquals(named, list.getItemConsume(item(Material.APPLE, "Juicy", List.of("fresh"))));
        // An entry with a name and lore needs both to match; a different name or a different lore
        // line fails.
        assertNull(list.getItemConsume(item(Material.APPLE, "Dry", List.of("fresh"))));
        assertNull(list.getItemConsume(item(Material.APPLE, "Juicy", List.of("old"))));
    }

    /**
     * Builds an item whose meta returns the given name and lore, with null for none.
     */
    private static ItemStack item(Material type, String name, List<String> lore)
    {
        return new ItemStack(type)
        {
            @Override
            public ItemMeta getItemMeta()
            {
                return new ItemMeta()
                {
                    @Override
                    public String getDisplayName()
                    {
                        return name;
                    }

                    @Override
                    public List<String> getLore()
                    {
                        return lore;
                    }
                };
            }
        };
    }
}
