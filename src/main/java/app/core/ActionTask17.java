package app.core;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ListIterator;

/**
 * Runs an action on owner chosen by kind. Kind 1 clears owner.inProgressCallback. Kind 0 and every
 * other kind call owner.updateEnabledCallbacks().
 */
public final class ActionTask17 extends FunctionBase implements ValueSource3 {

    public final int kind;
    public final OnBackPressedDispatcher owner;

    public ActionTask17(OnBackPressedDispatcher p_owner, int p_kind) {
        super(0);
        kind = p_kind;
        owner = p_owner;
    }

    public void handle() {
        switch (kind) {
            case 0:
                owner.updateEnabledCallbacks();
                return;
            case 1: {
                CallbackDeque callbacks = owner.onBackPressedCallbacks;
                // The iterator starts after the last element, so previous() visits handlers from
                // newest to oldest.
                ListIterator iterator = callbacks.listIterator(callbacks.count);
                Object found;
                // Walk back to the most recent enabled handler
                do {
                    if (!iterator.hasPrevious()) {
                        // found stays null when no enabled handler exists, and
                        // inProgressCallback is still cleared.
                        found = null;
                        break;
                    }
                    found = iterator.previous();
                } while (!((BackHandler) found).enabled);
                BackHandler handler = (BackHandler) found;
                owner.inProgressCallback = null;
                return;
            }
            default:
                owner.updateEnabledCallbacks();
                return;
        }
    }

    @Override
    public Object getPayload() {
        VoidValue voidValue = VoidValue.INSTANCE;

        // Every kind runs handle exactly once, and the result is always VoidValue.INSTANCE.
        switch (kind) {
            default:
            case 0:
                handle();
                break;
            case 1:
                handle();
                break;
            case 2:
                handle();
                break;
        }

        return voidValue;
    }
}
