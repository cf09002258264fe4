/*
 * Fetches the latest published version string of a SpigotMC resource and passes it to a consumer.
 * The request runs as an asynchronous Bukkit task, so the consumer is called on that worker thread
 * rather than the main thread. An empty response calls nothing, and I/O failures are only logged.
 */
package almeza.team.thirstbar.manager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;

import almeza.team.thirstbar.manager.Storages.StorageData;

public class UpdateChecker
{
    private final int resourceId;

    public UpdateChecker(int resourceId)
    {
        this.resourceId = resourceId;
    }

    public void getVersion(Consumer<String> consumer)
    {
        Bukkit.getScheduler().runTaskAsynchronously(StorageData.getPlugin(), () ->
        {
            try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId).openStream();
                         Scanner scanner = new Scanner(inputStream))
            {
                // Only the first whitespace-separated token of the response is passed on.
                if (scanner.hasNext())
                    consumer.accept(scanner.next());
            }
            catch (IOException exception)
            {
                StorageData.getPlugin().getLogger().info("Unable to check for updates: " + exception.getMessage());
            }
        });
    }
}
