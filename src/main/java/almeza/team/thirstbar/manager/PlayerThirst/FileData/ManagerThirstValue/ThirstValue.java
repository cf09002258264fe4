/*
 * Pairs a player, fixed at construction, with a mutable double thirst amount; ThirstValueList
 * creates and looks up these pairs.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerThirstValue;

import org.bukkit.entity.Player;

public class ThirstValue
{
    private final Player player;
    private double value;

    public ThirstValue(Player player, double thirstValue)
    {
        this.player = player;
        this.value = thirstValue;
    }

    /*Setters*/
    public void setValue(double value)
    {
        this.value = value;
    }

    /*Getters*/
    public double getValue()
    {
        return value;
    }

    public Player getPlayer()
    {
        return player;
    }
}
