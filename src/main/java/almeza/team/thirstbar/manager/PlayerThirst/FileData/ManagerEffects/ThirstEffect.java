/*
 * Describes one thirst stage: a name, a range of thirst values, the potion effects for that range,
 * an optional boss bar colour and an optional list of actions. ThirstEffectList creates these and
 * matches a thirst value against valueMin and valueMax.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects;

import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.potion.PotionEffect;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionHandleList;

public class ThirstEffect {

    private String nameEffect;

    /**
     * Both bounds are inclusive when ThirstEffectList.getThirstEffect(double) matches a value.
     */
    private double valueMin;
    private double valueMax;

    /**
     * Stored by reference: the list passed in is the one kept and returned.
     */
    private List<PotionEffect> potionEffectList;

    /**
     * Stays null when the four-argument constructor is used.
     */
    private BarColor barColor;

    /**
     * No constructor sets this; it is null until setActionHandleList is called.
     */
    private ActionHandleList actionHandleList;

    public ThirstEffect(String nameEffect, List<PotionEffect> potionEffectList, double valueMin, double valueMax) {
        this.nameEffect = nameEffect;
        this.potionEffectList = potionEffectList;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
    }

    public ThirstEffect(String nameEffect, List<PotionEffect> potionEffectList, double valueMin, double valueMax, BarColor barColor) {
        this(nameEffect, potionEffectList, valueMin, valueMax);
        this.barColor = barColor;
    }

    public String getNameEffect() {
        return nameEffect;
    }

    public double getValueMin() {
        return valueMin;
    }

    public double getValueMax() {
        return valueMax;
    }

    public List<PotionEffect> getPotionEffectList() {
        return potionEffectList;
    }

    public BarColor getBarColor() {
        return barColor;
    }

    public ActionHandleList getActionHandleList() {
        return actionHandleList;
    }

    public void setNameEffect(String nameEffect) {
        this.nameEffect = nameEffect;
    }

    public void setValueMin(double valueMin) {
        this.valueMin = valueMin;
    }

    public void setValueMax(double valueMax) {
        this.valueMax = valueMax;
    }

    public void setPotionEffectList(List<PotionEffect> potionEffectList) {
        this.potionEffectList = potionEffectList;
    }

    public void setBarColor(BarColor barColor) {
        this.barColor = barColor;
    }

    public void setActionHandleList(ActionHandleList actionHandleList) {
        this.actionHandleList = actionHandleList;
    }
}
