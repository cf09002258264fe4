/*
 * Static helpers for the thirst plugin. They validate configuration strings, choose between legacy
 * and newer server APIs by reading the server's internal package version, and send or clear
 * action-bar text. They also rebuild the settings held by StorageApi from the YAML files. Most
 * refresh methods first ask StorageApi to renew their holder and then fill it entry by entry,
 * reporting bad entries through StorageString and skipping them rather than stopping.
 * setPlayerThirstWorldDisable works on one PlayerThirst and reads the ignored-world settings that
 * refreshDisableWorldThirst loads.
 */
package almeza.team.thirstbar.manager.Storages;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionHandleList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffect;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.TeleportWorldThirst;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirst;
import com.cryptomorin.xseries.messages.ActionBar;
import com.cryptomorin.xseries.XMaterial;

public class StorageMethod {

    /**
     * Matches a '#' followed by exactly six hex digits in either case, such as "#1aF09c".
     */
    private static final Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");

    public static String formatToHexColor(String text) {
        // The version token is the fourth dot-separated segment of the server class's package, so
        // org.bukkit.craftbukkit.v1_16_R3 gives v1_16_R3. Dots are turned into commas first
        // because split takes a regex, and a bare "." would match every character.
        String nmsVer = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        // Only the listed 1.16 and 1.17 tokens get hex conversion; every other version goes to the
        // default branch.
        switch (nmsVer) {
            case "v1_16_R1" :
            case "v1_16_R2" :
            case "v1_16_R3" :
            case "v1_17_R1" :
            case "v1_17_R2" :
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    String color = text.substring(matcher.start(), matcher.end());
                    // String.replace swaps every occurrence of this code at once, and the
                    // ChatColor.of output contains no '#', so each pass leaves fewer matches and
                    // the loop ends.
                    text = text.replace(color, ChatColor.of(color) + "");

                    // A new matcher is needed because text is now a different string, and
                    // positions from the old matcher no longer line up with it.
                    matcher = pattern.matcher(text);
                }
                return ChatColor.translateAlternateColorCodes('&', text);
            default :
                // Every '&' becomes the section sign, including ones not followed by a colour
                // code, so "A & B" also changes.
                return text.replace('&', ChatColor.COLOR_CHAR);
        }
    }

    /**
     * True only when the whole string parses. Java also accepts forms such as "1e3", "NaN" and
     * surrounding whitespace here.
     */
    public static boolean checkFormatStringToDouble(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Stricter than the double check: no decimal point or whitespace, and values outside the int
     * range such as "2147483648" give false.
     */
    public static boolean checkFormatStringToInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean checkFormatStringToLong(String text) {
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The text is upper-cased before the enum lookup, so "red" passes as RED.
     */
    public static boolean checkColorBossbarByString(String text) {
        try {
            BarColor.valueOf(text.toUpperCase());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean checkStyleBossbarByString(String text) {
        try {
            BarStyle.valueOf(text.toUpperCase());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean checkPlayerInWorldIgnore(Player player) {
        // Compares the player's current world with each stored world; an empty ignore list gives
        // false.
        return StorageApi.getWorldIgnoreThirst().getWorldList().stream().anyMatch(w -> player.getWorld().equals(w));
    }

    public static boolean checkNoPermission(CommandSender sender, String perm) {
        // Non-player senders such as the console always get false. A player also gets false when
        // op or holding either the admin permission or perm.
        return sender instanceof Player && !sender.isOp() && !sender.hasPermission(StorageString.permissionAdmin)
                && !sender.hasPermission(perm);
    }

    // Returns num unchanged when it is below 2 or has a divisor up to its square root, otherwise num + 1
    public static long increaseNumberPrime(long num) {
        if (num < 2) {
            return num;
        }
        // Trial division from 2 up to the floored root. For example, 7 has root 2 and no divisor,
        // so it returns 8, while 9 has root 3 and 9 % 3 == 0, so 9 comes back unchanged.
        final int squareRoot = (int) Math.sqrt(num);

        for (int i = 2; i <= squareRoot; i++) {
            if (num % i == 0) {
                return num;
            }
        }
        num++;
        return num;
    }

    // Largest divisor of the adjusted number that does not exceed 30
    public static long calDivideTimeActionBar(long num) {
        // For 60: unchanged, i=1 gives 60, which is over 30, and i=2 gives 30, which is returned.
        // A prime such as 31 first becomes 32, then i=2 gives 16; left as 31, only i=31 would fit
        // and the result would be 1.
        num = increaseNumberPrime(num);

        for (int i = 1; i <= num; i++) {
            if (num % i == 0 && num / i <= 30) {
                return num / i;
            }
        }
        // Reached only when num is 0 or negative, since the loop then never runs; 1 returns 1 at
        // i=1.
        return 30;
    }

    public static void setPlayerThirstWorldDisable(PlayerThirst thirst) {
        if (thirst == null) {
            return;
        }
        boolean inIgnoredWorld = StorageMethod.checkPlayerInWorldIgnore(thirst.getPlayer());
        boolean disabled = thirst.isDisable();

        // Entering an ignored world while still active. The mirror case is handled below; any
        // other combination does nothing.
        if (inIgnoredWorld && !disabled) {
            if (StorageApi.getWorldIgnoreThirst().isHideActionBar()) {
                StorageApi.getPlayerThirstList().removeActionBar(thirst);
            }
            // The current level is saved because setThirstValue writes the maximum first; the raw
            // value is written back after disabling, so the stored level survives the stay in the
            // ignored world.
            double value = thirst.getThirst().getValue();
            thirst.setThirstValue(thirst.getThirst().getMax());

            if (thirst.getBossbar().isEnable() && StorageApi.getWorldIgnoreThirst().isHideBossBar()) {
                StorageApi.getPlayerThirstList().removeBossbar(thirst);
            }
            thirst.setDisable(true);
            thirst.getThirst().setValue(value);
            thirst.refreshBossbarValue();
            thirst.refreshActionBar();
            return;
        }

        // Leaving an ignored world while disabled restores the boss bar and action bar only when
        // the hide settings had removed them.
        if (!inIgnoredWorld && disabled) {
            if (thirst.getBossbar().isEnable() && StorageApi.getWorldIgnoreThirst().isHideBossBar()) {
                thirst.getBossbar().getBossBar().addPlayer(thirst.getPlayer());
            }
            thirst.setDisable(false);

            if (StorageApi.getWorldIgnoreThirst().isHideActionBar()) {
                StorageApi.getPlayerThirstList().setActionbarFromConfig(thirst);
            }
        }
    }

    public static void showActionBarMessage(Player player, String text) {
        String nmsVer = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        // Servers from 1.9 to 1.13 use the XSeries ActionBar helper; all later tokens use Spigot's
        // ACTION_BAR message type.
        switch (nmsVer) {
            case "v1_9_R1" :
            case "v1_9_R2" :
            case "v1_10_R1" :
            case "v1_11_R1" :
            case "v1_12_R1" :
            case "v1_13_R1" :
            case "v1_13_R2" :
                ActionBar.sendActionBar(player, text);
                break;
            default :
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
        }
    }

    public static void removeActionBarMessage(Player player) {
        String nmsVer = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
        switch (nmsVer) {
            case "v1_9_R1" :
            case "v1_9_R2" :
            case "v1_10_R1" :
            case "v1_11_R1" :
            case "v1_12_R1" :
            case "v1_13_R1" :
            case "v1_13_R2" :
                ActionBar.clearActionBar(player);
                break;
            default :
                // Newer versions have no clear call here, so a single space overwrites the current
                // action-bar text.
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(" "));
        }
    }

    public static void refreshThirstEffect() {
        // The holder is renewed before parsing, so stages removed from the file disappear on
        // reload.
        StorageApi.renewThirstEffect();

        FileConfiguration file = StorageData.getFileThirstEffect().getFileYAML();
        ConfigurationSection section = file.getConfigurationSection(StorageString.thirstStageThirstEffect);
        if (section == null) {
            return;
        }

        for (String sec : section.getKeys(false)) {
            String text = file.getString(StorageString.thirstStageThirstEffect + "." + sec + "." + StorageString.valueThirstEffect);
            // Each stage needs a "min:max" range; "0:20:5" still parses, because only the first
            // two parts are read.
            if (text == null || text.split(":").length < 2) {
                StorageString.errorListEffectMessage(sec);
                continue;
            }

            String numStringMin = text.split(":")[0];
            String numStringMax = text.split(":")[1];
            // A bad range skips the whole stage. Bad colours or effects below only drop that
            // piece.
            if (!checkFormatStringToDouble(numStringMin) || !checkFormatStringToDouble(numStringMax)) {
                StorageString.errorListEffectMessage(sec);
                continue;
            }

            double numMin = Double.parseDouble(numStringMin);
            double numMax = Double.parseDouble(numStringMax);

            String barColorString = file.getString(StorageString.thirstStageThirstEffect + "." + sec + "." + StorageString.colorBossbarThirstEffect);
            BarColor barColor = null;
            // An empty, missing or unknown colour leaves barColor null without reporting an error.
            if (barColorString != null && !barColorString.equals("") && checkColorBossbarByString(barColorString)) {
                barColor = BarColor.valueOf(barColorString.toUpperCase());
            }

            List<String> effectList = file.getStringList(StorageString.thirstStageThirstEffect + "." + sec + "." + StorageString.effectThirstEffect);
            List<PotionEffect> potionEffectList = new ArrayList<>();
            if (!effectList.isEmpty()) {
                for (String eff : effectList) {
                    // Effect entries are "NAME:level"; a bad entry is reported under the stage
                    // name and only that effect is skipped.
                    if (eff.split(":").length < 2) {
                        StorageString.errorListEffectMessage(sec);
                        continue;
                    }
                    String effectString = eff.split(":")[0];
                    String valueString = eff.split(":")[1];
                    PotionEffectType effectType = PotionEffectType.getByName(effectString);

                    if (!checkFormatStringToInteger(valueString) || effectType == null) {
                        StorageString.errorListEffectMessage(sec);
                        continue;
                    }
                    int value = Integer.parseInt(valueString);
                    if (value <= 0) {
                        StorageString.errorListEffectMessage(sec);
                        continue;
                    }
                    // Level 1 becomes amplifier 0, and Integer.MAX_VALUE ticks keeps the effect on
                    // until it is removed.
                    PotionEffect effect = new PotionEffect(effectType, Integer.MAX_VALUE, value - 1);
                    potionEffectList.add(effect);
                }
            }

            ThirstEffect thirstEffect = StorageApi.getThirstEffectList().addThirstEffect(sec, potionEffectList, numMin, numMax, barColor);

            List<String> actionList = file.getStringList(StorageString.thirstStageThirstEffect + "." + sec + "." + StorageString.actionsThirstEffect);
            if (!actionList.isEmpty()) {
                // Actions are attached only when the list is non-empty.
                thirstEffect.setActionHandleList(new ActionHandleList(actionList));
            }
        }

    }

    public static void refreshItemConsume() {
        StorageApi.renewItemConsume();

        FileConfiguration file = StorageData.getPlugin().getConfig();
        List<String> itemList = file.getStringList(StorageString.itemConsumeEffect);
        if (itemList.isEmpty()) {
            return;
        }

        for (String sec : itemList) {
            // Entries are "MATERIAL:value", so "POTION:5" gives material POTION and value 5.0.
            if (sec.split(":").length < 2) {
                StorageString.errorListConsumeMessage(sec);
                continue;
            }

            String typeString = sec.split(":")[0];
            String valueString = sec.split(":")[1];
            if (!checkFormatStringToDouble(valueString)) {
                StorageString.errorListConsumeMessage(sec);
                continue;
            }

            Material material;
            String nmsVer = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
            switch (nmsVer) {
                case "v1_9_R1" :
                case "v1_9_R2" :
                case "v1_10_R1" :
                case "v1_11_R1" :
                case "v1_12_R1" :
                case "v1_13_R1" :
                case "v1_13_R2" :
                    // Legacy servers go through XMaterial matching, so newer material names can
                    // resolve to the old enum constant.
                    XMaterial xMaterial = XMaterial.matchXMaterial(typeString.toUpperCase()).orElse(null);
                    material = xMaterial == null ? null : xMaterial.parseMaterial();
                    break;
                default :
                    material = Material.getMaterial(typeString.toUpperCase());
            }
            if (material == null) {
                StorageString.errorListConsumeMessage(sec);
                continue;
            }
            ItemStack item = new ItemStack(material);
            double value = Double.parseDouble(valueString);
            // The key is the resolved enum name rather than the typed text, so on legacy servers
            // it can differ from the config entry.
            StorageApi.getItemConsumeList().addItemConsume(item.getType().toString(), item, value);
        }
    }

    public static void refreshDamageThirst() {
        StorageApi.renewDamageThirst();

        FileConfiguration file = StorageData.getPlugin().getConfig();
        double damage = file.getDouble(StorageString.damageConfig);

        StorageApi.getDamageThirst().setDamage(damage);
    }

    /**
     * Unlike most refresh methods, this and refreshReplaceFoodThirst change the existing holder
     * instead of renewing it.
     */
    public static void refreshTeleportWorldThirst() {

        FileConfiguration file = StorageData.getPlugin().getConfig();
        TeleportWorldThirst teleportWorldThirst = StorageApi.getTeleportWorldThirst();
        boolean enable = file.getBoolean(StorageString.worldTeleportRefreshConfig);

        teleportWorldThirst.setEnable(enable);
    }

    public static void refreshReplaceFoodThirst() {
        FileConfiguration file = StorageData.getPlugin().getConfig();
        boolean enable = file.getBoolean(StorageString.replaceFoodConfig);

        StorageApi.getReplaceFoodThirst().setEnable(enable);
    }

    public static void refreshDisableWorldThirst() {
        StorageApi.renewWorldIgnoreThirst();

        FileConfiguration file = StorageData.getPlugin().getConfig();
        List<String> nameWorldList = file.getStringList(StorageString.worldIgnoreConfig);
        // An empty world list returns before the hide settings are read, so those flags keep
        // whatever the renewed holder starts with.
        if (nameWorldList.isEmpty()) {
            return;
        }
        for (String nameWorld : nameWorldList) {
            World world = StorageApi.getWorldIgnoreThirst().addWorldIgnore(nameWorld);
            // A world name that cannot be resolved is reported, and the remaining names are still
            // processed.
            if (world == null) {
                StorageString.errorUndefinedWorldMessage(nameWorld);
            }
        }

        boolean hideActionBar = file.getBoolean(StorageString.disableWorldSettingConfig + "." + StorageString.hideActionBarDisableWorldConfig);
        StorageApi.getWorldIgnoreThirst().setHideActionBar(hideActionBar);

        boolean hideBossBar = file.getBoolean(StorageString.disableWorldSettingConfig + "." + StorageString.hideBossBarDisableWorldConfig);
        StorageApi.getWorldIgnoreThirst().setHideBossBar(hideBossBar);
    }

    public static void refreshPlayersData(PlayerThirst thirst) {
        if (thirst == null) {
            return;
        }
        FileConfiguration file = StorageData.getFilePlayersData().getFileYAML();

        // Player data is keyed by the player's current name.
        boolean immune = file.getBoolean(thirst.getPlayer().getName() + "." + StorageString.immunePlayersData);
        boolean disableThirst = file.getBoolean(thirst.getPlayer().getName() + "." + StorageString.disableThirstPlayersData);

        thirst.getEffects().setImmune(immune);
        // This sets the disable flag on the thirst data object, not the PlayerThirst flag that
        // setPlayerThirstWorldDisable checks.
        thirst.getThirst().setDisable(disableThirst);
    }

}
