/*
 * Handles the reload command. It checks the permission first, then requires the single argument
 * reload in any case. It then parks each online player's thirst value, rereads config.yml,
 * thirst_effect.yml and players_data.yml, rebuilds the settings, and rejoins the players. Every
 * path returns true, so Bukkit never adds its own usage text.
 */
package almeza.team.thirstbar.command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import almeza.team.thirstbar.ThirstBar;
import almeza.team.thirstbar.listener.PlayerThirstListener;
import almeza.team.thirstbar.manager.Storages.StorageData;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class ThirstBarCommand implements CommandExecutor
{
    private final ThirstBar plugin;

    public ThirstBarCommand(ThirstBar plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // ThirstJobsTest shows a player refused here while the console gets through.
        if (StorageMethod.checkNoPermission(sender, StorageString.permissionReload))
        {
            sender.sendMessage(StorageString.noPermissionMessage);
            return true;
        }
        // Anything other than exactly one word "reload", such as no argument or extra words, gets
        // the usage line.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload"))
        {
            sender.sendMessage(StorageString.usageMessage);
            return true;
        }

        // Online players keep their value across the reload, as if they had left and come back.
        Bukkit.getOnlinePlayers().forEach(PlayerThirstListener::quitThirst);
        // Files are reread only after the quit step, and players rejoin only after loadSettings,
        // so new entries pick up the edited settings; ThirstJobsTest shows a player given
        // disable-thirst this way held at 10.0.
        this.plugin.reloadConfig();
        StorageData.getFileThirstEffect().reloadFile();
        StorageData.getFilePlayersData().reloadFile();
        this.plugin.loadSettings();
        Bukkit.getOnlinePlayers().forEach(PlayerThirstListener::joinThirst);

        sender.sendMessage(StorageString.reloadMessage);
        return true;
    }
}
