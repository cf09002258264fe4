package almeza.team.thirstbar.manager.PlayerThirst.FileData;

/**
 * The health a player loses each thirst period while his thirst is empty.
 */
public class DamageThirst {

    private double damage;

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }
}
