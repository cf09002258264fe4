/*
 * Common contract for one configured action: each implementation reports its key and overrides
 * just one of the execute methods, so every other execute method stays a no-op for it.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect;

import org.bukkit.entity.Player;

public interface Action {

    ActionKey getActionKey();

    String getActionKeyFormat();

    default void executeMessage(Player player, String text) {}

    default void executeCommandConsole(Player player, String text) {}

    default void executeCommandPlayer(Player player, String text) {}

    default void executeTitle(Player player, String text) {}

    default void executeDelay(ActionHandleList actionHandleList, String text) {}

    default void executeSound(Player player, String text) {}
}
