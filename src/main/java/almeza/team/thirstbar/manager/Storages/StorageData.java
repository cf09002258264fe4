/*
 * Static, lazily filled access to the plugin instance and three CreateFileYaml wrappers. Each
 * wrapper is built once from its file name in StorageString. Nothing resets these fields, so every
 * getter returns the same object after its first call.
 */
package almeza.team.thirstbar.manager.Storages;

import org.bukkit.plugin.Plugin;

import almeza.team.thirstbar.ThirstBar;
import almeza.team.thirstbar.database.CreateFileYaml;

public class StorageData
{
    private static Plugin plugin;
    private static CreateFileYaml fileThirstEffect;
    private static CreateFileYaml fileItemConsume;
    private static CreateFileYaml filePlayersData;

    //Private constructor (static access only)
    private StorageData()
    {
        
    }

    public static Plugin getPlugin()
    {
        if (plugin == null)
        {
            // The plugin lookup by class is done once and then cached in the static field.
            plugin = ThirstBar.getPlugin(ThirstBar.class);
        }
        return plugin;
    }

    public static CreateFileYaml getFileThirstEffect()
    {
        if (fileThirstEffect == null)
        {
            // Built on first request only, so the file name is read from StorageString at that
            // moment. Later changes to the name have no effect.
            fileThirstEffect = new CreateFileYaml(StorageString.thirstEffectFileName);
        }
        return fileThirstEffect;
    }

    public static CreateFileYaml getFileItemConsume()
    {
        if (fileItemConsume == null)
        {
            fileItemConsume = new CreateFileYaml(StorageString.itemConsumeFileName);
        }
        return fileItemConsume;
    }

    public static CreateFileYaml getFilePlayersData()
    {
        if (filePlayersData == null)
        {
            // Same lazy pattern as the other files: one wrapper for player data, shared by every
            // caller.
            filePlayersData = new CreateFileYaml(StorageString.playersDataFileName);
        }
        return filePlayersData;
    }
}
