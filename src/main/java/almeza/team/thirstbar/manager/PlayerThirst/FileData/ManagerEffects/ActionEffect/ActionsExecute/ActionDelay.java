/*
 * Turns a delay line's text into an increment of the shared delay total on the given
 * ActionHandleList, rather than pausing anything itself.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.Action;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionHandleList;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionKey;
import almeza.team.thirstbar.manager.Storages.StorageMethod;

public class ActionDelay implements Action {

    @Override
    public ActionKey getActionKey() {
        return ActionKey.DELAY;
    }

    @Override
    public String getActionKeyFormat() {
        return getActionKey().getFormatKey();
    }

    @Override
    public void executeDelay(ActionHandleList actionHandleList, String text) {

        // Text that fails the whole-number check adds nothing, so "[delay] abc" leaves the total
        // as it was, while "[delay] 20" adds 20.
        if (!StorageMethod.checkFormatStringToLong(text)) {
            actionHandleList.addTimeDelayMain(0L);
            return;
        }

        actionHandleList.addTimeDelayMain(Long.parseLong(text));
    }
}
