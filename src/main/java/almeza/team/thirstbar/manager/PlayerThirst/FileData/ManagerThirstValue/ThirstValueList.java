/*
 * Stores one ThirstValue per call to createThirstValue and finds entries by player name, not by
 * object identity. A new Player object with the same name therefore matches an older entry.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerThirstValue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class ThirstValueList
{
    private final List<ThirstValue> thirstValueList;

    public ThirstValueList()
    {
        this.thirstValueList = new ArrayList<>();
    }

    /**
     * Existing entries are not checked, so calling this twice for one player leaves two entries,
     * and getThirstValue may return either.
     */
    public ThirstValue createThirstValue(Player player, double value)
    {
        ThirstValue thirstValue = new ThirstValue(player, value);
        this.thirstValueList.add(thirstValue);
        return thirstValue;
    }

    public void removeThirstValue(Player player)
    {
        // Removes at most one matching entry. When none exists, the lookup gives null and
        // remove(null) finds nothing, since every stored element is a non-null ThirstValue.
        this.thirstValueList.remove(this.getThirstValue(player));
    }

    public ThirstValue getThirstValue(Player player)
    {
        return this.thirstValueList.stream()
                .filter(t -> t.getPlayer().getName().equals(player.getName())).findAny().orElse(null);
    }

    public List<ThirstValue> getThirstValueList()
    {
        return thirstValueList;
    }
}
