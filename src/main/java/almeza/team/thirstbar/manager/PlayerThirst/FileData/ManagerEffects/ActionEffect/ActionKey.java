/*
 * The action types; the bracketed key in a line is the lowercased name, e.g. "[sound]".
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect;

public enum ActionKey {

    MESSAGE, TITLE, DELAY, CONSOLE, PLAYER, SOUND;

    public String getFormatKey() {
        return this.name().toLowerCase();
    }
}
