/*
 * Tracks a current thirst value against a maximum, plus a reduce amount and a disable flag. The
 * two-argument constructor starts the value full, at max. setValue keeps the value within 0 to
 * max.
 */
package almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData;

public class ThirstData
{
    private double value;
    private double max;
    private double reduce;
    private boolean disable;

    public ThirstData(double max, double reduce)
    {
        this.max = max;
        this.value = max;
        this.reduce = reduce;
    }

    /**
     * Everything is zero, so any setValue call clamps to 0.0 until setMax raises the ceiling.
     */
    public ThirstData()
    {
        this.max = 0.0;
        this.value = 0.0;
        this.reduce = 0.0;
    }

    /*Setters*/
    public void setValue(double value)
    {
        // Clamps to the range 0 to max. With max 20, -3 becomes 0, 25 becomes 20, and 12.5 is
        // kept.
        if (value < 0.0)
        {
            value = 0.0;
        }
        else if (value > this.max)value = this.max;
        this.value = value;
    }

    /**
     * The current value is not re-clamped here. If max drops below value, value stays above it
     * until the next setValue.
     */
    public void setMax(double max)
    {
        this.max = max;
    }

    public void setReduce(double reduce)
    {
        this.reduce = reduce;
    }

    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }

    /*Getters*/
    public double getValue()
    {
        return value;
    }

    public double getMax()
    {
        return max;
    }

    public double getReduce()
    {
        return reduce;
    }

    public boolean isDisable()
    {
        return disable;
    }
}
