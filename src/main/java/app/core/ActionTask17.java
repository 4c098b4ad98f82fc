package app.core;

import androidx.activity.Kq;

import java.util.ListIterator;

/**
 * Runs an action on owner chosen by kind. Kind 1 clears owner.To1. Kind 0 and every other kind
 * call owner.vk1().
 */
public final class ActionTask17 extends FunctionBase implements ValueSource3 {

    public final int kind;
    public final Kq owner;

    public ActionTask17(Kq p_owner, int p_kind) {
        super(0);
        kind = p_kind;
        owner = p_owner;
    }

    public void handle() {
        switch (kind) {
            case 0:
                owner.vk1();
                return;
            case 1: {
                CallbackDeque callbacks = owner.coM6;
                // The iterator starts after the last element, so previous() visits handlers from
                // newest to oldest.
                ListIterator iterator = callbacks.listIterator(callbacks.count);
                Object found;
                // Walk back to the most recent enabled handler
                do {
                    if (!iterator.hasPrevious()) {
                        // found stays null when no enabled handler exists, and To1 is still
                        // cleared.
                        found = null;
                        break;
                    }
                    found = iterator.previous();
                } while (!((BackHandler) found).enabled);
                BackHandler handler = (BackHandler) found;
                owner.To1 = null;
                return;
            }
            default:
                owner.vk1();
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
