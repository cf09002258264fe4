/*
 * Keeps the registry of PlayerThirst entries and builds each one from the plugin configuration.
 * createPlayerThirst sets thirst first, because the boss bar title uses its values. It then sets
 * the action bar and the repeating task, registers the entry and refreshes its data. Each player
 * gets a repeating task that lowers thirst, deals damage at zero and can mirror thirst onto the
 * food bar, plus an optional task that refreshes the action bar. removePlayerThirst resets thirst
 * to max, detaches the displays, cancels both tasks and drops the entry.
 */
package almeza.team.thirstbar.manager.PlayerThirst;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import almeza.team.thirstbar.manager.Storages.StorageApi;
import almeza.team.thirstbar.manager.Storages.StorageData;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class PlayerThirstList
{
    /**
     * Searched linearly by Player equality; createPlayerThirst adds without checking for an
     * existing entry.
     */
    private final List<PlayerThirst> playerThirstList;

    public PlayerThirstList() { this.playerThirstList = new ArrayList<>(); }

    // *******************************************************************************************************************************
    // Method ***************************************
    public PlayerThirst createPlayerThirst(Player player)
    {
        PlayerThirst thirst = new PlayerThirst(player);

        this.setThirstFromConfig(thirst);
        this.setBossbarFromConfig(thirst);
        this.setActionbarFromConfig(thirst);
        this.setRepeatingFromConfig(thirst);
        // Set before the world check on the next line, so that check is applied to an enabled
        // entry.
        thirst.setDisable(false);

        StorageMethod.setPlayerThirstWorldDisable(thirst);

        this.playerThirstList.add(thirst);
        StorageMethod.refreshPlayersData(thirst);
        return thirst;
    }

    public void removePlayerThirst(PlayerThirst thirst)
    {
        // Resetting to max before detaching sends a full bar and action bar as the last update and
        // removes any thirst effect; the reset is skipped if the entry is disabled.
        thirst.setThirstValue(thirst.getThirst().getMax());
        this.removeBossbar(thirst);
        this.removeActionBar(thirst);
        this.removeRepeating(thirst);

        this.playerThirstList.remove(thirst);
    }

    public void removePlayerThirst(Player player)
    {
        PlayerThirst thirst = this.getPlayerThirst(player);
        // Re-enables the entry first so the reset to max in the other overload is not skipped; an
        // unregistered player makes thirst null here.
        thirst.setDisable(false);
        this.removePlayerThirst(thirst);
    }


    // Getter & Setter *************************
    public List<PlayerThirst> getPlayerThirstList()
    {
        return playerThirstList;
    }

    public PlayerThirst getPlayerThirst(Player player)
    {
        // Returns null when the player has no entry.
        return this.playerThirstList.stream().filter(t -> t.getPlayer().equals(player)).findAny().orElse(null);
    }


    // *******************************************************************************************************************************
    // Method ***************************************
    public void setThirstFromConfig(PlayerThirst thirst)
    {
        FileConfiguration file = StorageData.getPlugin().getConfig();
        double max = file.getDouble(StorageString.thirstConfig + "." + StorageString.maxThirstConfig);
        double reduce = file.getDouble(StorageString.thirstConfig + "." + StorageString.reduceThirstConfig);
        thirst.setThirst(max, reduce);
    }

    public void setBossbarFromConfig(PlayerThirst thirst)
    {
        FileConfiguration file = StorageData.getPlugin().getConfig();
        String title = file.getString(StorageString.bossbarConfig + "." + StorageString.titleBossbarConfig);
        // The raw template is what setBossbar stores, while the formatted copy with placeholders
        // filled in is set as the shown title right after.
        String titleOrigin = title;

        String colorString = file.getString(StorageString.bossbarConfig + "." + StorageString.colorBossbarConfig);
        String styleString = file.getString(StorageString.bossbarConfig + "." + StorageString.styleBossbarConfig);

        if (title != null && !title.equals(""))
            title = StorageMethod.formatToHexColor(title);

        // Blank colour or style names fall back to the defaults; names the check methods below
        // reject also fall back, so valueOf only receives accepted names.
        if (colorString == null || colorString.equals(""))
            colorString = StorageString.colorBossbarDefault;

        if (styleString == null || styleString.equals(""))
            styleString = StorageString.styleBossbarDefault;

        title = StorageMethod.formatToHexColor(title)
                .replace(StorageString.replaceThirstValue, String.valueOf(thirst.getThirst().getValue()))
                .replace(StorageString.replaceThirstMax, String.valueOf(thirst.getThirst().getMax()))
                .replace(StorageString.replaceThirstDecrease, String.valueOf(thirst.getThirst().getReduce()));


        BarColor barColor;
        if (! StorageMethod.checkColorBossbarByString(colorString))
            barColor = BarColor.valueOf(StorageString.colorBossbarDefault.toUpperCase());
        else
            barColor = BarColor.valueOf(colorString.toUpperCase());

        BarStyle barStyle;
        if (! StorageMethod.checkStyleBossbarByString(styleString))
            barStyle = BarStyle.valueOf(StorageString.styleBossbarDefault.toUpperCase());
        else
            barStyle = BarStyle.valueOf(styleString.toUpperCase());

        thirst.setBossbar(barColor, barStyle, titleOrigin);
        thirst.getBossbar().setTitle(title);

        // Enable Bossbar !!
        boolean enable = file.getBoolean(StorageString.bossbarConfig + "." + StorageString.enableBossbarConfig);
        // When the bar is disabled, the player is detached before the flag is cleared, because
        // removeBossbar returns early for a disabled bar.
        if (enable)
            thirst.getBossbar().getBossBar().addPlayer(thirst.getPlayer());
        else
        {
            this.removeBossbar(thirst);
            thirst.getBossbar().setEnable(false);
        }
        
    }

    public void setActionbarFromConfig(PlayerThirst thirst)
    {
        FileConfiguration file = StorageData.getPlugin().getConfig();
        boolean enable = file.getBoolean(StorageString.actionbarConfig + "." + StorageString.enableActionbarConfig);
        if (! enable)
        {
            // A disabled action bar still gets empty ActionbarData, because refreshActionBar and
            // removeActionBar read it unconditionally.
            thirst.setActionbar("");
            thirst.getActionbar().setEnable(false);
            return;
        }

        String text = file.getString(StorageString.actionbarConfig + "." + StorageString.titleActionbarConfig);
        thirst.setActionbar(text);
        thirst.getActionbar().setEnable(true);

        // The action bar period is computed from the thirst interval rather than configured on its
        // own.
        long time = file.getLong(StorageString.thirstConfig + "." + StorageString.timeThirstConfig);
        time = StorageMethod.calDivideTimeActionBar(time);

        // Starts at once with delay 0; the id is stored so removeActionBar can cancel the task.
        int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(StorageData.getPlugin(),
                thirst::refreshActionBar, 0, time);

        thirst.getActionbar().setIdRepeating(id);
    }

    public void setRepeatingFromConfig(PlayerThirst thirst)
    {
        FileConfiguration file = StorageData.getPlugin().getConfig();
        long time = file.getLong(StorageString.thirstConfig + "." + StorageString.timeThirstConfig);
        // A zero or negative interval falls back to 20 ticks, which is one second.
        if (time <= 0)
            time = 20;

        Runnable runnable = this.getRunnable(thirst);
        int id = Bukkit.getScheduler().scheduleSyncRepeatingTask(StorageData.getPlugin(), runnable,0, time);

        thirst.setRepeating(id, runnable, time);
    }

    private Runnable getRunnable(PlayerThirst thirst)
    {
        return () -> {
            // Dead players and players in ignored worlds keep their value unchanged for this run.
            if (thirst.getPlayer().isDead())
                return;

            if (StorageMethod.checkPlayerInWorldIgnore(thirst.getPlayer()))
                return;

            // Creative and spectator players are held at max instead of draining; for example,
            // value 20 with reduce 1 becomes 19 in survival but stays 20 in creative.
            if (! thirst.getPlayer().getGameMode().equals(GameMode.CREATIVE) &&
                    ! thirst.getPlayer().getGameMode().equals(GameMode.SPECTATOR))
            {
                // Reduce thirst !!
                thirst.setThirstValue(thirst.getThirst().getValue() - thirst.getThirst().getReduce());
                this.executeDamageThirst(thirst); // Damage when thirst is empty !!
                this.executeReplaceFood(thirst); // Replace food when thirst become food !!
            }
            else thirst.setThirstValue(thirst.getThirst().getMax());
        };
    }

    /**
     * Runs right after the reduction, so it fires on the update that first reaches 0 or below and
     * again on each later update while the value stays there.
     */
    public void executeDamageThirst(PlayerThirst thirst)
    {
        if (thirst.getThirst().getValue() > 0)
            return;
        // The near-zero hit registers as damage without a meaningful loss. The real loss is the
        // configured damage, set directly and floored at 0, e.g. health 10 with damage 1 gives 9.
        thirst.getPlayer().damage(0.000000001);
        thirst.getPlayer().setHealth(Math.max(0.0, thirst.getPlayer().getHealth() - StorageApi.getDamageThirst().getDamage()));
    }

    public void executeReplaceFood(PlayerThirst thirst)
    {
        if (! StorageApi.getReplaceFoodThirst().isEnable())
            return;
        // Scales thirst onto the 0 to 20 food bar and truncates; for example, 7 of 10 gives 14 and
        // 9.99 of 20 gives 9.
        thirst.getPlayer().setFoodLevel((int) (20.0 * thirst.getThirst().getValue() / thirst.getThirst().getMax()));
    }


    // *******************************************************************************************************************************
    // Remove
    // *******************************************************************************************************************************
    public void removeBossbar(PlayerThirst thirst)
    {
        if (! thirst.getBossbar().isEnable())
            return;
        // Detaches only when a player with the same name is attached to the bar.
        if (thirst.getBossbar().getBossBar().getPlayers().stream().anyMatch(p -> p.getName().equals(thirst.getPlayer().getName())))
            thirst.getBossbar().getBossBar().removePlayer(thirst.getPlayer());
    }

    public void removeActionBar(PlayerThirst thirst)
    {
        if (! thirst.getActionbar().isEnable())
            return;
        // Cancels the refresh task and overwrites the last shown text with a blank message.
        Bukkit.getScheduler().cancelTask(thirst.getActionbar().getIdRepeating());
        StorageMethod.showActionBarMessage(thirst.getPlayer(), " ");
    }

    public void removeRepeating(PlayerThirst thirst)
    {
        // Requires the repeating data to be set, as createPlayerThirst does.
        Bukkit.getScheduler().cancelTask(thirst.getRepeating().getId());
    }

}
