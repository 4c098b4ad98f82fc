package app.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Menu providers with the lifecycle registration each was added with, and what to run when the
 * list changes.
 */
public final class CallbackRegistry {
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    public final HashMap registrations = new HashMap();
    public final Runnable onChanged;

    public CallbackRegistry(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** Whether any callback is registered, so a dispatch has someone to reach. */
    public boolean anyHasPending() {
        return !this.callbacks.isEmpty();
    }
}
