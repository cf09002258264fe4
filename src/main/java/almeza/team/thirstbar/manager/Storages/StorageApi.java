/*
 * A static, non-instantiable registry of the plugin's shared lists and settings objects. Each
 * getter builds its object on the first call and returns that same instance afterwards. Four of
 * them (item consumables, thirst effects, damage settings and ignored worlds) can be swapped for
 * fresh empty instances through the renew methods. The player thirst list, teleport settings,
 * food-replacement settings and thirst values have no renew method and live as long as the class.
 * Nothing is locked, and callers that kept a reference before a renew keep the old object.
 */
package almeza.team.thirstbar.manager.Storages;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.DamageThirst;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.DisableWorldThirst;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffectList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerItems.ItemConsumeList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerThirstValue.ThirstValueList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ReplaceFoodThirst;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.TeleportWorldThirst;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstList;

public class StorageApi
{
    //Global data manager
    private static PlayerThirstList playerThirstList;
    private static ItemConsumeList itemConsumeList;
    private static ThirstEffectList thirstEffectList;
    private static DamageThirst damageThirst;
    private static TeleportWorldThirst teleportWorldThirst;
    private static ReplaceFoodThirst replaceFoodThirst;
    private static DisableWorldThirst worldIgnoreThirst;
    private static ThirstValueList thirstValueList;

    //Private constructor (static access only)
    private StorageApi()
    {

    }

    /**
     * Created lazily on first access. The same instance is returned for the life of the class,
     * since nothing resets it.
     */
    public static PlayerThirstList getPlayerThirstList()
    {
        if (playerThirstList == null)
        {
            playerThirstList = new PlayerThirstList();
        }
        return playerThirstList;
    }

    public static ItemConsumeList getItemConsumeList()
    {
        if (itemConsumeList == null)
        {
            itemConsumeList = new ItemConsumeList();
        }
        return itemConsumeList;
    }

    public static ThirstEffectList getThirstEffectList()
    {
        if (thirstEffectList == null)
        {
            thirstEffectList = new ThirstEffectList();
        }
        return thirstEffectList;
    }

    public static DamageThirst getDamageThirst()
    {
        if (damageThirst == null)
        {
            damageThirst = new DamageThirst();
        }
        return damageThirst;
    }

    public static TeleportWorldThirst getTeleportWorldThirst()
    {
        if (teleportWorldThirst == null)
        {
            teleportWorldThirst = new TeleportWorldThirst();
        }
        return teleportWorldThirst;
    }

    public static ReplaceFoodThirst getReplaceFoodThirst()
    {
        if (replaceFoodThirst == null)
        {
            replaceFoodThirst = new ReplaceFoodThirst();
        }
        return replaceFoodThirst;
    }

    /**
     * Since no renew method clears this list, per-player values survive renewals of the other
     * stores.
     */
    public static ThirstValueList getThirstValueList()
    {
        if (thirstValueList == null)
        {
            thirstValueList = new ThirstValueList();
        }
        return thirstValueList;
    }

    public static DisableWorldThirst getWorldIgnoreThirst()
    {
        if (worldIgnoreThirst == null)
        {
            worldIgnoreThirst = new DisableWorldThirst();
        }
        return worldIgnoreThirst;
    }

    /**
     * The old list is simply dropped, so the next getItemConsumeList returns an empty list until
     * entries are added again. References taken earlier still point to the old list.
     */
    public static void renewItemConsume()
    {
        itemConsumeList = new ItemConsumeList();
    }

    /**
     * Replaces the effect list with an empty one. Holders of the previous list are not updated.
     */
    public static void renewThirstEffect()
    {
        thirstEffectList = new ThirstEffectList();
    }

    /**
     * Swaps in a fresh DamageThirst. Any state the old instance held is lost for callers that
     * fetch it again.
     */
    public static void renewDamageThirst()
    {
        damageThirst = new DamageThirst();
    }

    /**
     * Replaces the ignored-worlds object stored behind getWorldIgnoreThirst with a new empty one.
     */
    public static void renewWorldIgnoreThirst()
    {
        worldIgnoreThirst = new DisableWorldThirst();
    }
}
