/*
 * Shows a title to the player from text "title|subtitle", colour-formatting each part and
 * replacing the player placeholder. The server package version picks between XSeries Titles and
 * Bukkit's sendTitle.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;
import com.cryptomorin.xseries.messages.Titles;

public class ActionTitle implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.TITLE;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeTitle(Player player, String text) {

        String subTitle = "";
        String title;

        // Without a "|" the whole text is the title and the subtitle stays empty; with "A|B|C"
        // only A and B are used.
        if (text.split("\\|").length < 2) {
            title = StorageMethod.formatToHexColor(text).replace(StorageString.replacePlayer, player.getName());
        } else {
            title = StorageMethod.formatToHexColor(text.split("\\|")[0]).replace(StorageString.replacePlayer, player.getName());
            subTitle = StorageMethod.formatToHexColor(text.split("\\|")[1]).replace(StorageString.replacePlayer, player.getName());
        }

        // Same version probe as the sound action: the fourth dot-separated package part, e.g.
        // "v1_12_R1".
        String version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];

        switch (version) {
            case "v1_9_R1":
            case "v1_9_R2":
            case "v1_10_R1":
            case "v1_11_R1":
            case "v1_12_R1":
            case "v1_13_R1":
            case "v1_13_R2":
                // Listed versions use the XSeries helper; every other version calls
                // Player.sendTitle directly.
                Titles.sendTitle(player, title, subTitle);
                break;
            default:
                player.sendTitle(title, subTitle);
                break;
        }
    }
}
