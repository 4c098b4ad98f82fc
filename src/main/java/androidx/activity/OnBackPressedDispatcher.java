package androidx.activity;

import app.core.BackHandler;
import app.core.CallbackDeque;

/**
 * Hands back presses to the newest enabled callback. onBackPressedCallbacks holds the callbacks in
 * the order they were added; inProgressCallback is the callback whose back gesture is under way,
 * if any.
 */
public final class OnBackPressedDispatcher {
    public final CallbackDeque onBackPressedCallbacks = new CallbackDeque();
    public BackHandler inProgressCallback;
    /** True while at least one callback is enabled. */
    public boolean hasEnabledCallbacks;

    /**
     * Recomputes hasEnabledCallbacks from the callbacks' enabled flags; a callback calls this when
     * its flag changes.
     */
    public final void updateEnabledCallbacks() {
        boolean any = false;
        for (Object callback : this.onBackPressedCallbacks) {
            if (((BackHandler) callback).enabled) {
                any = true;
                break;
            }
        }
        this.hasEnabledCallbacks = any;
    }
}
