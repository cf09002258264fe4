/*
 * A mutable holder for an effect name, a bar color and an immune flag. The name and color start as
 * null and the flag starts as false until the setters are used.
 */
package almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData;

import org.bukkit.boss.BarColor;

public class EffectsData
{
    private String nameEffect;
    private BarColor barColor;
    private boolean immune;

    public EffectsData()
    {
        // A null name means no effect has been set yet. The color is also left null and the immune
        // flag false.
        this.nameEffect = null;
    }

    /*Getters*/
    public String getNameEffect()
    {
        return nameEffect;
    }

    public BarColor getBarColor()
    {
        return barColor;
    }

    public boolean isImmune()
    {
        return immune;
    }

    /*Setters*/
    public void setNameEffect(String nameEffect)
    {
        this.nameEffect = nameEffect;
    }

    public void setBarColor(BarColor barColor)
    {
        this.barColor = barColor;
    }

    public void setImmune(boolean immune)
    {
        this.immune = immune;
    }
}
