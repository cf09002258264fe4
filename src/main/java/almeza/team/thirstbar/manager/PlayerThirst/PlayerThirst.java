/*
 * Holds one player's thirst state and pushes each change out to the boss bar, the action bar and
 * the potion effects. setThirstValue is the single entry point. It stores the new value, or the
 * maximum while thirst is disabled, and then refreshes the boss bar, the action bar and the thirst
 * effect in that order. The effect refresh compares the effect configured for the current value
 * with the name kept in EffectsData. It swaps potion effects and the bar colour only when the two
 * differ, and a newly added effect may schedule its configured actions. Thirst, boss bar and
 * action bar data must be set before setThirstValue runs, because the refresh steps read them
 * directly.
 */
package almeza.team.thirstbar.manager.PlayerThirst;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionHandle;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionHandleList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ThirstEffect;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData.ActionbarData;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData.BossbarData;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData.EffectsData;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData.RepeatingData;
import almeza.team.thirstbar.manager.PlayerThirst.PlayerThirstData.ThirstData;
import almeza.team.thirstbar.manager.Storages.StorageApi;
import almeza.team.thirstbar.manager.Storages.StorageData;
import almeza.team.thirstbar.manager.Storages.StorageMethod;
import almeza.team.thirstbar.manager.Storages.StorageString;

public class PlayerThirst
{
    private final Player player;
    /**
     * Stays null after the one-argument constructor until setThirst is called.
     */
    private ThirstData thirst;
    /**
     * Holds the name of the thirst effect currently applied and the boss bar colour saved before
     * that effect recoloured the bar.
     */
    private EffectsData effects;
    /**
     * Holds the id of the scheduled reduction task; null until setRepeating is called.
     */
    private RepeatingData repeating;

    /**
     * Null after the one-argument constructor until setBossbar is called; refreshBossbarValue and
     * the effect methods read it without checking.
     */
    private BossbarData bossbar;
    /**
     * Null until setActionbar is called; refreshActionBar reads it unconditionally.
     */
    private ActionbarData actionbar;
    /**
     * When true, setThirstValue ignores every update, so the value and all displays stay as they
     * are.
     */
    private boolean disable;

    /**
     * Leaves thirst, boss bar, action bar and repeating unset; PlayerThirstList fills them through
     * the setters before any refresh.
     */
    public PlayerThirst(Player player)
    {
        this.player = player;
        this.effects = new EffectsData();
    }

    /**
     * Shared base for the two public constructors that also supply boss bar data.
     */
    private PlayerThirst(Player player, double valueMax, double valueReduce)
    {
        this.player = player;
        this.thirst = new ThirstData(valueMax, valueReduce);
        this.effects = new EffectsData();
    }

    public PlayerThirst(Player player, double valueMax, double valueReduce,
                        BarColor barColor, double barValue, BarStyle barStyle, String barTitle)
    {
        this(player, valueMax, valueReduce);
        this.bossbar = new BossbarData(barColor, barValue, barStyle, barTitle);
    }

    public PlayerThirst(Player player, double valueMax, double valueReduce, BossBar bossBar)
    {
        this(player, valueMax, valueReduce);
        this.bossbar = new BossbarData(bossBar);
    }

    // *******************************************************************************************************************************
    // Getter & Setter *****************************
    public Player getPlayer()
    {
        return player;
    }

    public ThirstData getThirst()
    {
        return thirst;
    }

    public EffectsData getEffects()
    {
        return effects;
    }

    public BossbarData getBossbar()
    {
        return bossbar;
    }

    public RepeatingData getRepeating()
    {
        return repeating;
    }

    public ActionbarData getActionbar()
    {
        return actionbar;
    }
    public void setActionbar(String text)
    {
        actionbar = new ActionbarData(text);
    }

    public boolean isDisable()
    {
        return disable;
    }
    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }

    // *******************************************************************************************************************************
    // Method ***************************************
    public void setThirst(double valueMax, double valueReduce)
    {
        thirst = new ThirstData(valueMax, valueReduce);
    }

    public void setBossbar(BarColor barColor, BarStyle barStyle, String barTitle)
    {
        // A new bar starts at progress 1, that is full.
        bossbar = new BossbarData(barColor, 1, barStyle, barTitle);
    }

    public void setEffects()
    {
        effects = new EffectsData();
    }

    /**
     * Only records the task; scheduling is up to the caller, and the stored id is later used to
     * cancel it.
     */
    public void setRepeating(int id, Runnable runnable, long time)
    {
        repeating = new RepeatingData(id, runnable, time);
    }

    /**
     * While the thirst data is disabled, the argument is ignored and the maximum is stored
     * instead; for example, a max of 20 stores 20 whatever value is passed.
     */
    public void setThirstValue(double value)
    {
        if (this.isDisable()) // CHECK ENABLE !!
            return;

        if (this.getThirst().isDisable()) // DISABLE !!
            this.getThirst().setValue(this.getThirst().getMax());
        else // ENABLE !!
            this.getThirst().setValue(value);

        // Run to event !!!
        this.refreshBossbarValue(); // Change value bossbar
        this.refreshActionBar(); // Change value actionbar
        this.refreshThirstEffect(); // Change potion effect
    }

    public void refreshBossbarValue()
    {
        if (! this.getBossbar().isEnable())
            return;

        // Progress is value over max; for example, 15 of 20 gives 0.75.
        this.getBossbar().setValue(this.getThirst().getValue() / this.getThirst().getMax());
        String title = this.getBossbar().getTitle();
        this.getBossbar().setTitle(StorageMethod.formatToHexColor(title)
                .replace(StorageString.replaceThirstValue, String.valueOf(this.getThirst().getValue()))
                .replace(StorageString.replaceThirstMax, String.valueOf(this.getThirst().getMax()))
                .replace(StorageString.replaceThirstDecrease, String.valueOf(this.getThirst().getReduce()))
        );
    }
    
    /**
     * Picks one of four outcomes from the effect configured for the current value and the stored
     * effect name: do nothing, remove only, keep the effect already applied, or replace it.
     */
    public void refreshThirstEffect()
    {
        // Immune players neither gain nor lose thirst effects here.
        if (this.getEffects().isImmune())
            return;

        String nameEffect = this.getEffects().getNameEffect();

        // Looks up the configured effect for the current value; null means no effect applies.
        ThirstEffect thirstEffect = StorageApi.getThirstEffectList().getThirstEffect(this.getThirst().getValue());
        if (thirstEffect == null && nameEffect == null) // Not thirst and not effect !!
            return;
        // An empty stored name means nothing is applied, so nothing is removed.
        if (thirstEffect == null && !nameEffect.equals("")) // Not thirst but have effect !!
        {
            this.removeThirstEffect(nameEffect);
            return;
        }

        // Turns null into an empty string so the name comparison and emptiness check below work.
        if (nameEffect == null)
            nameEffect = "";

        // Check name effect !!
        if (thirstEffect == null || thirstEffect.getNameEffect().equals(nameEffect))
            return;

        // If have name effect
        if (!nameEffect.equals("")) // Remove effect !!
            this.removeThirstEffect(nameEffect);

        // Add effect !!
        this.addThirstEffect(thirstEffect);
    }
    
    /**
     * Rebuilds the text from the stored template on each call, so placeholders always show the
     * current value, max and decrease; a null template sends an empty message.
     */
    public void refreshActionBar()
    {
        String text = this.getActionbar().getText();

        if (text == null)
            text = "";
        else text = StorageMethod.formatToHexColor(text)

                .replace(StorageString.replaceThirstValue, String.valueOf(this.getThirst().getValue()))
                .replace(StorageString.replaceThirstMax, String.valueOf(this.getThirst().getMax()))
                .replace(StorageString.replaceThirstDecrease, String.valueOf(this.getThirst().getReduce()));

        StorageMethod.showActionBarMessage(this.player, text);
    }

    // *******************************************************************************************************************************
    // Thirst Effect
    // *******************************************************************************************************************************
    private void removeThirstEffect(String nameEffect)
    {
        // The name must resolve to a configured effect, since the loop reads the result directly.
        ThirstEffect thirstEffectOld = StorageApi.getThirstEffectList().getThirstEffect(nameEffect);
        for (PotionEffect effect : thirstEffectOld.getPotionEffectList())
            this.player.removePotionEffect(effect.getType());

        this.getEffects().setNameEffect(null);
        if (this.getEffects().getBarColor() != null)
        {
            this.getBossbar().setColor(this.getEffects().getBarColor());
            this.getEffects().setBarColor(null);
        }
    }

    /**
     * Saves the current bar colour before overriding it so removeThirstEffect can put it back; an
     * effect without a colour leaves the bar unchanged.
     */
    private void addThirstEffect(ThirstEffect thirstEffect)
    {
        this.player.addPotionEffects(thirstEffect.getPotionEffectList());
        this.getEffects().setNameEffect(thirstEffect.getNameEffect());

        if (thirstEffect.getBarColor() != null)
        {
            this.getEffects().setBarColor(this.getBossbar().getColor());
            this.getBossbar().setColor(thirstEffect.getBarColor());
        }

        // Actions run only for effects that define an action list.
        if (thirstEffect.getActionHandleList() != null)
            this.executeActionEffect(thirstEffect);
    }

    /**
     * Each action is scheduled with the delay value held by actionHandles at the moment the loop
     * reaches it. DELAY entries receive actionHandles, so a change they make shifts only the
     * actions after them. The loop runs one tick later and first resets the delay to 0, since the
     * effect's actionHandles are shared by all players. Unknown keys are ignored, and the result
     * is always true.
     */
    private boolean executeActionEffect(ThirstEffect thirstEffect)
    {
        ActionHandleList actionHandles = thirstEffect.getActionHandleList();
        List<ActionHandle> actionHandleList = actionHandles.getActionHandleList();

        Bukkit.getScheduler().runTaskLater(StorageData.getPlugin(), () ->
        {
            actionHandles.setTimeDelayMain(0);
            actionHandleList.forEach(actionHandle -> {
                // Entries flagged as null are skipped.
                if (actionHandle.isNull())
                    return;
                switch (actionHandle.getActionKey())
                {
                    case DELAY ->
                            actionHandle.getAction().executeDelay(actionHandles, actionHandle.getTextExecute());

                    case MESSAGE ->
                        Bukkit.getScheduler().scheduleSyncDelayedTask(StorageData.getPlugin(),
                                () -> actionHandle.getAction().executeMessage(this.player, actionHandle.getTextExecute()), actionHandles.getTimeDelayMain());

                    case TITLE ->
                        Bukkit.getScheduler().scheduleSyncDelayedTask(StorageData.getPlugin(),
                            () -> actionHandle.getAction().executeTitle(this.player, actionHandle.getTextExecute()), actionHandles.getTimeDelayMain());

                    case PLAYER ->
                        Bukkit.getScheduler().scheduleSyncDelayedTask(StorageData.getPlugin(),
                            () -> actionHandle.getAction().executeCommandPlayer(this.player, actionHandle.getTextExecute()), actionHandles.getTimeDelayMain());

                    case CONSOLE ->
                        Bukkit.getScheduler().scheduleSyncDelayedTask(StorageData.getPlugin(),
                            () -> actionHandle.getAction().executeCommandConsole(this.player, actionHandle.getTextExecute()), actionHandles.getTimeDelayMain());

                    case SOUND ->
                        Bukkit.getScheduler().scheduleSyncDelayedTask(StorageData.getPlugin(),
                            () -> actionHandle.getAction().executeSound(this.player, actionHandle.getTextExecute()), actionHandles.getTimeDelayMain());

                    default -> {
                    }
                }
            });
        }, 1);
        return true;
    }
}
