/*
 * Sends a configured line to the player as a chat message, with colour formatting applied and the
 * player placeholder replaced by the player's name.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class ActionMessage implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.MESSAGE;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeMessage(Player player, String text) {

        // Formatting runs before the name is inserted, so the player's name itself is not passed
        // through formatToHexColor.
        text = StorageMethod.formatToHexColor(text).replace(StorageString.replacePlayer, player.getName());

        player.sendMessage(text);
    }
}
