/*
 * Wraps a Bukkit BossBar and mirrors its color, progress, style and title in fields. A bar is
 * either created through Bukkit.createBossBar or taken as given. setColor, setValue and setStyle
 * write the field first and then push the same value to the bar.
 */
package almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public class BossbarData
{
    private final BossBar bossBar;
    private BarColor color;
    private double value;
    private BarStyle style;
    private String title;
    private boolean enable;

    //Constructor's
    public BossbarData(BarColor barColor, double value, BarStyle barStyle, String title)
    {
        this.color = barColor;
        this.value = value;
        this.style = barStyle;
        this.title = title;
        this.bossBar = Bukkit.createBossBar(title, barColor, barStyle);
        this.enable = true;
    }

    /**
     * Adopts an existing bar and copies its current color, progress, style and title into the
     * fields.
     */
    public BossbarData(BossBar bossBar)
    {
        this.bossBar = bossBar;
        this.color = bossBar.getColor();
        this.value = bossBar.getProgress();
        this.style = bossBar.getStyle();
        this.title = bossBar.getTitle();
        this.enable = true;
    }

    //Methods to get
    public BossBar getBossBar()
    {
        return bossBar;
    }

    public BarColor getColor()
    {
        return color;
    }

    public double getValue()
    {
        return value;
    }

    public BarStyle getStyle()
    {
        return style;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isEnable()
    {
        return enable;
    }

    //Methods to set (bossbar settings)
    public void setColor(BarColor color)
    {
        this.color = color;
        this.bossBar.setColor(color);
    }

    /**
     * Bukkit only accepts progress from 0.0 to 1.0, so callers must scale the value first. For
     * example, 15 out of 20 becomes 0.75.
     */
    public void setValue(double value)
    {
        this.value = value;
        this.bossBar.setProgress(value);
    }

    public void setStyle(BarStyle style)
    {
        this.style = style;
        this.bossBar.setStyle(style);
    }

    public void setTitle(String title)
    {
        this.bossBar.setTitle(title);
    }

    //Methods to set (only data)
    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }
}
