/*
 * Holds the fixed texts the plugin uses: YAML file names, keys read from config.yml,
 * thirst_effect.yml and players_data.yml, placeholders, fallback bar names, the command and
 * permissions, the update resource number, and user messages. Four static methods log a warning
 * naming a bad setting through the plugin's logger.
 */
package almeza.team.thirstbar.manager.Storages;

/**
 * Config keys, file names, placeholders, defaults, permissions and messages.
 */
public class StorageString
{
    //Files
    public static final String thirstEffectFileName = "thirst_effect.yml";
    public static final String itemConsumeFileName = "item_consume.yml";
    public static final String playersDataFileName = "players_data.yml";

    //config.yml
    public static final String thirstConfig = "thirst";
    /**
     * Read under the thirst key; e.g. "thirst: {max: 10, reduce: 1, time: 20}" means a full bar of
     * 10 losing 1 every 20 ticks.
     */
    public static final String maxThirstConfig = "max";
    public static final String reduceThirstConfig = "reduce";
    public static final String timeThirstConfig = "time";

    public static final String bossbarConfig = "bossbar";
    /**
     * The same short keys recur under bossbar and actionbar; each is read below its own parent
     * key, so they do not clash.
     */
    public static final String enableBossbarConfig = "enable";
    public static final String titleBossbarConfig = "title";
    public static final String colorBossbarConfig = "color";
    public static final String styleBossbarConfig = "style";

    public static final String actionbarConfig = "actionbar";
    public static final String enableActionbarConfig = "enable";
    public static final String titleActionbarConfig = "title";

    /**
     * Damage is the health lost per period at empty thirst; with damage 2 a player at 20 health
     * drops to 18, then 16 one period later.
     */
    public static final String damageConfig = "damage";
    public static final String replaceFoodConfig = "replace-food";
    public static final String worldTeleportRefreshConfig = "world-teleport-refresh";
    /**
     * World names listed here; a name with no world, such as moon, is reported by
     * errorUndefinedWorldMessage.
     */
    public static final String worldIgnoreConfig = "disable-worlds";
    public static final String disableWorldSettingConfig = "disable-worlds-setting";
    public static final String hideActionBarDisableWorldConfig = "hide-actionbar";
    public static final String hideBossBarDisableWorldConfig = "hide-bossbar";
    /**
     * Entries take the form TYPE:amount, e.g. POTION:1.5; APPLE with no amount, BREAD:lots and
     * STONEISH:1 are each reported and skipped.
     */
    public static final String itemConsumeEffect = "item-consume";

    //thirst_effect.yml
    public static final String thirstStageThirstEffect = "thirst-stage";
    /**
     * A stage's value is a "low:high" band with both ends included, e.g. "5:7"; a band such as
     * "x:1" drops the stage.
     */
    public static final String valueThirstEffect = "value";
    public static final String colorBossbarThirstEffect = "color";
    public static final String effectThirstEffect = "effects";
    public static final String actionsThirstEffect = "actions";

    //players_data.yml
    public static final String immunePlayersData = "immune";
    /**
     * Both keys sit under a player's name: immune stops stage effects, disable-thirst holds the
     * player at max.
     */
    public static final String disableThirstPlayersData = "disable-thirst";

    //Placeholders
    public static final String replaceThirstValue = "%thirst_value%";
    /**
     * Replaced in titles and action lines; a title of "%thirst_value%" shows 7.0 at value 7.
     */
    public static final String replaceThirstMax = "%thirst_max%";
    public static final String replaceThirstDecrease = "%thirst_decrease%";
    public static final String replacePlayer = "%player%";

    //Defaults (BarColor and BarStyle names)
    public static final String colorBossbarDefault = "BLUE";
    public static final String styleBossbarDefault = "SOLID";

    //Command and permissions
    public static final String commandName = "thirstbar";
    public static final String permissionAdmin = "thirstbar.admin";
    /**
     * ThirstBarCommand checks this before anything else.
     */
    public static final String permissionReload = "thirstbar.reload";

    //Update check: the plugin's resource number on the update site, set by a release
    public static final int resourceIdUpdate = 0;

    //Messages
    public static final String noPermissionMessage = "You do not have permission to do that.";
    /**
     * Sent when the arguments are not exactly the single word reload.
     */
    public static final String usageMessage = "Usage: /thirstbar reload";
    public static final String reloadMessage = "ThirstBar reloaded.";
    /**
     * Both are String.format patterns; updateNewMessage takes the newest version first and the
     * current one second.
     */
    public static final String updateCurrentMessage = "You are using the newest version %s.";
    public static final String updateNewMessage = "A new version %s is available, this is %s.";

    //Private constructor (static access only)
    private StorageString()
    {

    }

    /**
     * The stage name is quoted so the warning can be matched, e.g. "at stage 'thirsty'".
     */
    public static void errorListEffectMessage(String stage)
    {
        StorageData.getPlugin().getLogger().warning("Invalid line in " + thirstEffectFileName + " at stage '" + stage + "', skipped.");
    }

    /**
     * The whole entry text is quoted, e.g. 'BREAD:lots', so the bad part is visible.
     */
    public static void errorListConsumeMessage(String item)
    {
        StorageData.getPlugin().getLogger().warning("Invalid item '" + item + "' in config.yml " + itemConsumeEffect + ", skipped.");
    }

    /**
     * The message does not say skipped, unlike the two above.
     */
    public static void errorUndefinedWorldMessage(String world)
    {
        StorageData.getPlugin().getLogger().warning("Unknown world '" + world + "' in config.yml " + worldIgnoreConfig + ".");
    }

    /**
     * Takes the sound name as written in the action line.
     */
    public static void errorUndefinedSoundMessage(String sound)
    {
        StorageData.getPlugin().getLogger().warning("Unknown sound '" + sound + "'.");
    }
}
