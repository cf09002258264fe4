/*
 * Makes the player run the configured line as a command, after substituting the player placeholder
 * with their name.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class ActionPlayer implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.PLAYER;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeCommandPlayer(Player player, String text) {
        // performCommand dispatches as the player, so the player's own permissions decide whether
        // the command runs.
        player.performCommand(text.replace(StorageString.replacePlayer, player.getName()));
    }
}
