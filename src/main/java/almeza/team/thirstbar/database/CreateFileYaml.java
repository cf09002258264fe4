package almeza.team.thirstbar.database;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import almeza.team.thirstbar.manager.Storages.StorageData;

/**
 * A YAML file in the plugin's data folder, written from the jar's resource of the same name when
 * it is missing.
 */
public class CreateFileYaml
{
    private final File file;
    private FileConfiguration fileYAML;

    public CreateFileYaml(String fileName)
    {
        Plugin plugin = StorageData.getPlugin();
        this.file = new File(plugin.getDataFolder(), fileName);
        if (!this.file.exists())
            plugin.saveResource(fileName, false);
        this.reloadFile();
    }

    public void reloadFile()
    {
        this.fileYAML = YamlConfiguration.loadConfiguration(this.file);
    }

    public FileConfiguration getFileYAML()
    {
        return fileYAML;
    }
}
