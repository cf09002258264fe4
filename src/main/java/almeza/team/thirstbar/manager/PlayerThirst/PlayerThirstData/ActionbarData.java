/*
 * Holds the fixed text for an action bar, an enable flag that starts true, and an int id kept by
 * setIdRepeating.
 */
package almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData;

public class ActionbarData
{
    private final String text;
    private boolean enable;
    /**
     * Stays 0 until setIdRepeating is called.
     */
    private int idRepeating;

    //Constructor
    public ActionbarData(String text)
    {
        this.text = text;
        this.enable = true;
    }

    //Methods to get
    public String getText()
    {
        return text;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public int getIdRepeating()
    {
        return idRepeating;
    }

    //Methods to set
    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public void setIdRepeating(int idRepeating)
    {
        this.idRepeating = idRepeating;
    }
}
