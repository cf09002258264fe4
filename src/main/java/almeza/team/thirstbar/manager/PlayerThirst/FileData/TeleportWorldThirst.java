package almeza.team.thirstbar.manager.PlayerThirst.FileData;

/**
 * When enabled, a player changing world gets the ignored-world settings applied at once.
 */
public class TeleportWorldThirst {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
