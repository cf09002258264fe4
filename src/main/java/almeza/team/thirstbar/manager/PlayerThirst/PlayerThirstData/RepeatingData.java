/*
 * Holds a Bukkit scheduler task id, the Runnable for that task and a long time value.
 * stopRepeating cancels the task through the scheduler using the stored id.
 */
package almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData;

import org.bukkit.Bukkit;

public class RepeatingData
{
    private int id;
    private long time;
    private Runnable runnable;

    /**
     * Leaves the id and time at 0 and the runnable null until the setters fill them in.
     */
    public RepeatingData()
    {
        this.id = 0;
        this.time = 0;
    }

    public RepeatingData(int id, Runnable runnable, long time)
    {
        this.id = id;
        this.runnable = runnable;
        this.time = time;
    }

    /*Methods*/
    public void stopRepeating()
    {
        // This relies on id already holding the id returned when the task was scheduled. Nothing
        // here checks it.
        Bukkit.getScheduler().cancelTask(this.id);
    }

    /*Getters*/
    public int getId()
    {
        return id;
    }

    public long getTime()
    {
        return time;
    }

    public Runnable getRunnable()
    {
        return runnable;
    }

    /*Setters*/
    public void setId(int id)
    {
        this.id = id;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setRunnable(Runnable runnable)
    {
        this.runnable = runnable;
    }
}
