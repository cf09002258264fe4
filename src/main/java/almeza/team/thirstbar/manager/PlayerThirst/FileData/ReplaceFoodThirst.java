package almeza.team.thirstbar.manager.PlayerThirst.FileData;

/**
 * When enabled, the food bar mirrors the thirst value.
 */
public class ReplaceFoodThirst {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
