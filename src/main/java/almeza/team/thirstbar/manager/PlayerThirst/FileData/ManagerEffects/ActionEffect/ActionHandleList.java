/*
 * Builds one ActionHandle per configured line, in list order, and keeps a running delay total that
 * delay actions add to through addTimeDelayMain.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect;

import java.util.ArrayList;
import java.util.List;

public class ActionHandleList {

    private final List<ActionHandle> actionHandleList = new ArrayList<>();

    private long timeDelayMain = 0L;

    public ActionHandleList() {

    }

    public ActionHandleList(List<String> listText) {
        this();
        addActionHandle(listText);
    }

    public void addActionHandle(List<String> listText) {
        // Lines that failed to parse are stored too, so callers must check isNull on each handle.
        listText.forEach(text -> actionHandleList.add(new ActionHandle(text)));
    }

    public List<ActionHandle> getActionHandleList() {
        return actionHandleList;
    }

    public long getTimeDelayMain() {
        return timeDelayMain;
    }

    public void setTimeDelayMain(long timeDelayMain) {
        this.timeDelayMain = timeDelayMain;
    }

    public void addTimeDelayMain(long timeMainDelay) {
        // Negative amounts count as zero, so the total can only grow: adding -5 leaves it
        // unchanged.
        if (timeMainDelay < 0L)
            timeMainDelay = 0L;

        this.timeDelayMain += timeMainDelay;
    }
}
