package app.core;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One pending change of a fragment's view (shown, hidden, added or removed) that waits for its
 * animations and transitions: it completes once every waiter is done.
 */
public final class AssetRequest {

    /** The fragment whose view changes. */
    public final Fragment fragment;

    /** The visibility code the view ends with (see ViewUtils3.applyVisibility). */
    public int finalState;

    /** The effects still running for this change. */
    public final HashSet waiters = new HashSet();

    /** Run once the change completes. */
    public final ArrayList completionListeners = new ArrayList();

    public boolean completed;

    public AssetRequest(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    /** The last waiter is done: the change completes. */
    public final void finish() {
        complete();
    }

    /** Marks the change complete and runs its completion listeners, once. */
    public final void complete() {
        if (completed) {
            return;
        }
        completed = true;
        for (Object listener : completionListeners) {
            ((Runnable) listener).run();
        }
    }
}
