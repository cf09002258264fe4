/*
 * Parses one configuration line such as "[message] Hello" into an action key, the text after the
 * bracket, and the matching Action implementation. The constructor runs the three parsers in
 * order, and each stores its result into a field. If any of them fails, all three fields are
 * cleared, so isNull reports the line as unusable.
 */
package almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect;

import org.jetbrains.annotations.Nullable;

import org.apache.commons.lang.StringUtils;

import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionCommand;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionDelay;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionMessage;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionPlayer;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionSound;
import almeza.team.thirstbar.manager.PlayerThirst.FileData.ManagerEffects.ActionEffect.ActionsExecute.ActionTitle;

public class ActionHandle {

    private ActionKey actionKey;

    private Action action;

    private String textExecute;

    public ActionHandle(String text) {
        ActionKey parsedKey = setActionKey(text);
        String parsedText = setTextExecute(text);
        // setAction reads the actionKey field, so it must run after setActionKey.
        Action parsedAction = setAction();

        // Clearing every field keeps the handle all-or-nothing: a line with a valid key but no
        // text, like "[message]", ends with every getter returning null.
        if (parsedKey == null || parsedText == null || parsedAction == null) {
            actionKey = null;
            action = null;
            textExecute = null;
        }
    }

    public boolean isNull() {
        return actionKey == null || action == null || textExecute == null;
    }

    @Nullable
    public ActionKey getActionKey() {
        return actionKey;
    }

    @Nullable
    public Action getAction() {
        return action;
    }

    @Nullable
    public String getTextExecute() {
        return textExecute;
    }

    private ActionKey setActionKey(String text) {

        // Takes the text between the first "[" and the next "]"; substringBetween gives null when
        // either bracket is missing, as in "hello".
        String key = StringUtils.substringBetween(text, "[", "]");

        if (key == null)
            return null;

        key = key.trim();

        // Matching is case-insensitive after trimming, so "[ Title ]" selects TITLE, while an
        // unknown name like "[wait]" yields null.
        for (ActionKey ak : ActionKey.values()) {
            if (key.equalsIgnoreCase(ak.getFormatKey())) {
                actionKey = ak;
                return ak;
            }
        }
        return null;
    }

    private String setTextExecute(String text) {

        // Keeps all the text after the first "]", trimmed: "[title] A|B" gives "A|B". A line with
        // nothing after the first "]" gives null.
        if (text.split("]").length < 2)
            return null;

        textExecute = text.substring(text.indexOf("]") + 1);

        if (textExecute == null)
            return null;

        textExecute = textExecute.trim();

        return textExecute;
    }

    private Action setAction() {

        if (actionKey == null)
            return null;

        // Each handle gets its own new Action instance. A key with no case here yields null and so
        // makes the whole handle null.
        switch (actionKey) {
            case DELAY:
                action = new ActionDelay();
                return action;
            case TITLE:
                action = new ActionTitle();
                return action;
            case PLAYER:
                action = new ActionPlayer();
                return action;
            case CONSOLE:
                action = new ActionCommand();
                return action;
            case MESSAGE:
                action = new ActionMessage();
                return action;
            case SOUND:
                action = new ActionSound();
                return action;
            default:
                return null;
        }
    }
}
