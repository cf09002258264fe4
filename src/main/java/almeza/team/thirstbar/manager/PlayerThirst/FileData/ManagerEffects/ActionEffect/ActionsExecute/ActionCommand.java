/*
 * Runs a configured line as a server command from the console sender, after replacing the player
 * placeholder with the player's name. It acts only through executeCommandConsole.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class ActionCommand implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.CONSOLE;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeCommandConsole(Player player, String text) {

        // The substitution happens first, so the console command can name the player it was
        // triggered for.
        text = text.replace(StorageString.replacePlayer, player.getName());

        Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), text);
    }
}
