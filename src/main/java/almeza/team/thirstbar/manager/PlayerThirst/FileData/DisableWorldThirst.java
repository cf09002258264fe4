/*
 * Keeps the worlds where thirst is switched off, plus two flags for hiding the boss bar and the
 * action bar. Worlds are resolved through Bukkit by name when added, and later matched by exact,
 * case-sensitive name among those stored.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class DisableWorldThirst {

    private final List<World> worldList = new ArrayList<>();

    private boolean hideBossBar;
    private boolean hideActionBar;

    public World addWorldIgnore(String nameWorld) {

        // Only a loaded world resolves; otherwise null is returned and nothing is stored. The same
        // name added twice is stored twice, since the list does not check for duplicates.
        World world = Bukkit.getWorld(nameWorld);

        if (world == null)
            return null;

        worldList.add(world);

        return world;
    }

    public World getWorld(String nameWorld) {
        return worldList.stream().filter(world -> world.getName().equals(nameWorld)).findAny().orElse(null);
    }

    public List<World> getWorldList() {
        return worldList;
    }

    public boolean isHideActionBar() {
        return hideActionBar;
    }

    public boolean isHideBossBar() {
        return hideBossBar;
    }

    public void setHideActionBar(boolean hideActionBar) {
        this.hideActionBar = hideActionBar;
    }

    public void setHideBossBar(boolean hideBossBar) {
        this.hideBossBar = hideBossBar;
    }
}
