/*
 * Keeps one thirst entry per online player and carries the value across absences. On quit the
 * current value is stored in a value list and the entry removed. On join a fresh entry is made and
 * any stored value applied, then discarded. Eating a listed item adds its amount to thirst, and a
 * world change reapplies the disabled-world handling when world-teleport-refresh is on. joinThirst
 * and quitThirst are static so the plugin and the reload command can call them for all online
 * players.
 */
package almeza.team.thirstbar.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems.ItemConsume;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerThirstValue.ThirstValue;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirst;
import almeza.team.thirstbar.manager.Storages.StorageApi;
import almeza.team.thirstbar.manager.Storages.StorageMethod;

public class PlayerThirstListener implements Listener
{
    /**
     * Gives the player a PlayerThirst, and the value he had when he left, if one was kept.
     */
    public static void joinThirst(Player player)
    {
        // The entry is created before the lookup, so a player with no stored value keeps the start
        // value; StartTest shows 20.0/20.0 right after joining.
        PlayerThirst thirst = StorageApi.getPlayerThirstList().createPlayerThirst(player);
        ThirstValue thirstValue = StorageApi.getThirstValueList().getThirstValue(player);
        if (thirstValue == null)
            return;
        thirst.setThirstValue(thirstValue.getValue());
        // Discarded once applied, so a later join without a quit cannot reuse an old value.
        StorageApi.getThirstValueList().removeThirstValue(player);
    }

    /**
     * Keeps the player's value for his return, then removes his bars and tasks.
     */
    public static void quitThirst(Player player)
    {
        PlayerThirst thirst = StorageApi.getPlayerThirstList().getPlayerThirst(player);
        // Null when the player has no entry, e.g. a quit that follows an earlier quit with no join
        // between.
        if (thirst == null)
            return;
        // Stored before removal, since removal discards the entry that holds the value.
        StorageApi.getThirstValueList().createThirstValue(player, thirst.getThirst().getValue());
        StorageApi.getPlayerThirstList().removePlayerThirst(player);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        joinThirst(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event)
    {
        quitThirst(event.getPlayer());
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event)
    {
        // Null for items not listed; matching uses type, display name and lore, as ThirstRulesTest
        // checks.
        ItemConsume itemConsume = StorageApi.getItemConsumeList().getItemConsume(event.getItem());
        PlayerThirst thirst = StorageApi.getPlayerThirstList().getPlayerThirst(event.getPlayer());
        if (itemConsume == null || thirst == null)
            return;
        // E.g. at 8 a POTION listed as 1.5 gives 9.5, as ThirstJobsTest expects.
        thirst.setThirstValue(thirst.getThirst().getValue() + itemConsume.getValueConsume());
    }

    @EventHandler
    public void onChangedWorld(PlayerChangedWorldEvent event)
    {
        // ThirstJobsTest shows the bars hidden and the value frozen in an ignored world, then back
        // with the same value when the player returns.
        if (StorageApi.getTeleportWorldThirst().isEnable())
            StorageMethod.setPlayerThirstWorldDisable(StorageApi.getPlayerThirstList().getPlayerThirst(event.getPlayer()));
    }
}
