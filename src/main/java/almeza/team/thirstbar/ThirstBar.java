/*
 * Runs the plugin's start and stop. On enable it writes the default config, touches the
 * players-data file, and reads the setting groups into the shared storages. It then registers the
 * listener and the reload command, gives each online player a thirst entry, and logs the update
 * check result. Settings are read before any player is joined. On disable it drops each player's
 * thirst entry.
 */
package almeza.team.thirstbar;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import almeza.team.thirstbar.command.ThirstBarCommand;
import almeza.team.thirstbar.listener.PlayerThirstListener;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirst;
import almeza.team.thirstbar.manager.Storages.StorageApi;
import almeza.team.thirstbar.manager.Storages.StorageData;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;
import almeza.team.thirstbar.manager.UpdateChecker;

public class ThirstBar extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        this.saveDefaultConfig();
        // The returned file is not used here; the call is made for its effect, before
        // loadSettings, and StartTest expects players_data.yml in the data folder after start.
        StorageData.getFilePlayersData();
        this.loadSettings();

        this.getServer().getPluginManager().registerEvents(new PlayerThirstListener(), this);
        this.getCommand(StorageString.commandName).setExecutor(new ThirstBarCommand(this));
        // Covers players already online when the plugin is enabled, since they will fire no join
        // event.
        Bukkit.getOnlinePlayers().forEach(PlayerThirstListener::joinThirst);

        String current = this.getDescription().getVersion();
        // The callback runs once the check answers; StartTest has to tick the server before the
        // log line appears.
        new UpdateChecker(StorageString.resourceIdUpdate).getVersion(version ->
        {
            // Exact string comparison; e.g. newest 2.0.0 and current 1.0.0 log "A new version
            // 2.0.0 is available, this is 1.0.0.", newest first as the format expects.
            if (version.equals(current))
                this.getLogger().info(String.format(StorageString.updateCurrentMessage, current));
            else
                this.getLogger().info(String.format(StorageString.updateNewMessage, version, current));
        });
    }

    @Override
    public void onDisable()
    {
        // Copied first, because removing a player changes the list.
        for (PlayerThirst thirst : new ArrayList<>(StorageApi.getPlayerThirstList().getPlayerThirstList()))
            StorageApi.getPlayerThirstList().removePlayerThirst(thirst.getPlayer());
    }

    /**
     * Also called by ThirstBarCommand after it rereads the files, so each refresh must cope with
     * being run again on a loaded plugin.
     */
    public void loadSettings()
    {
        StorageMethod.refreshThirstEffect();
        StorageMethod.refreshItemConsume();
        StorageMethod.refreshDamageThirst();
        StorageMethod.refreshTeleportWorldThirst();
        StorageMethod.refreshReplaceFoodThirst();
        StorageMethod.refreshDisableWorldThirst();
    }
}
