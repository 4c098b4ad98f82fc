package androidx.activity;

import app.core.BackHandler;
import app.core.CallbackDeque;

/**
 * Hands back presses to the newest enabled callback. coM6 holds the callbacks in the order they
 * were added; To1 is the callback whose back gesture is under way, if any.
 */
public final class Kq {
    public final CallbackDeque coM6 = new CallbackDeque();
    public BackHandler To1;
    /** True while at least one callback is enabled. */
    public boolean hasEnabledCallbacks;

    /**
     * Recomputes hasEnabledCallbacks from the callbacks' enabled flags; a callback calls this when
     * its flag changes.
     */
    public final void vk1() {
        boolean any = false;
        for (Object callback : this.coM6) {
            if (((BackHandler) callback).enabled) {
                any = true;
                break;
            }
        }
        this.hasEnabledCallbacks = any;
    }
}
