/*
 * Keeps thirst stages in insertion order and finds one either by a thirst value falling in its
 * range or by exact name.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.potion.PotionEffect;

public class ThirstEffectList {

    private final List<ThirstEffect> thirstEffectList = new ArrayList<>();

    public ThirstEffectList() {

    }

    public ThirstEffect addThirstEffect(String nameEffect, List<PotionEffect> potionEffectList, double valueMin, double valueMax) {

        ThirstEffect effect = new ThirstEffect(nameEffect, potionEffectList, valueMin, valueMax);

        thirstEffectList.add(effect);

        return effect;
    }

    public ThirstEffect addThirstEffect(String nameEffect, List<PotionEffect> potionEffectList, double valueMin, double valueMax, BarColor barColor) {

        ThirstEffect effect = new ThirstEffect(nameEffect, potionEffectList, valueMin, valueMax, barColor);

        thirstEffectList.add(effect);

        return effect;
    }

    public List<ThirstEffect> getThirstEffectList() {
        return thirstEffectList;
    }

    public ThirstEffect getThirstEffect(double thirstValue) {
        // Bounds are inclusive: a stage with min 0 and max 20 matches 0, 20 and 12.5. When no
        // stage covers the value the result is null. If ranges overlap, findAny does not fix which
        // match is returned.
        return thirstEffectList.stream().filter(effect -> effect.getValueMax() >= thirstValue && effect.getValueMin() <= thirstValue).findAny().orElse(null);
    }

    public ThirstEffect getThirstEffect(String nameEffect) {
        // Exact, case-sensitive name match; null when no stage has that name.
        return thirstEffectList.stream().filter(effect -> effect.getNameEffect().equals(nameEffect)).findAny().orElse(null);
    }
}
