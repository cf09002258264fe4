/*
 * Plays a sound to the player from text of the form "name, volume, pitch", where volume and pitch
 * are optional. The text is parsed first. The server's package version then decides whether the
 * raw text goes to XSound or the parsed name goes through Bukkit's Sound enum.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;
import com.cryptomorin.xseries.XSound;

public class ActionSound implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.SOUND;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeSound(Player player, String text) {

        float volume = 1f;
        float pitch = 1f;

        String soundS;

        // Example: "ding, 0.5" gives DING at volume 0.5 and pitch 1. A number that fails the check
        // keeps 1, and parts after the third are ignored.
        String[] arraySound = text.split(",");

        if (arraySound.length < 2) {
            soundS = text.trim().toUpperCase();
        } else if (arraySound.length < 3) {
            soundS = arraySound[0].trim().toUpperCase();

            String volumeS = arraySound[1].trim();
            if (StorageMethod.checkFormatStringToDouble(volumeS))
                volume = Float.parseFloat(volumeS);
        } else {
            soundS = arraySound[0].trim().toUpperCase();

            String volumeS = arraySound[1].trim();
            if (StorageMethod.checkFormatStringToDouble(volumeS))
                volume = Float.parseFloat(volumeS);

            String pitchS = arraySound[2].trim();
            if (StorageMethod.checkFormatStringToDouble(pitchS))
                pitch = Float.parseFloat(pitchS);
        }

        // The fourth dot-separated part of the server class's package, e.g. "v1_12_R1" from
        // "org.bukkit.craftbukkit.v1_12_R1".
        String version = Bukkit.getServer().getClass().getPackage().getName().replace(".",",").split(",")[3];

        switch (version) {
            case "v1_9_R1":
            case "v1_9_R2":
            case "v1_10_R1":
            case "v1_11_R1":
            case "v1_12_R1":
            case "v1_13_R1":
            case "v1_13_R2":
                // On these versions the whole unparsed text is handed to XSound, so the volume and
                // pitch parsed above are not used.
                XSound.play(player, text);
                break;
            default:
                Sound sound;
                try {
                    sound = Sound.valueOf(soundS);
                } catch (IllegalArgumentException e) {
                    StorageString.errorUndefinedSoundMessage(soundS);
                    break;
                }

                player.playSound(player.getLocation(), sound, volume, pitch);
        }
    }
}
