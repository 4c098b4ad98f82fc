package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread dispatcher: runs blocks by posting them to a handler on the main looper, and
 * needs no dispatch for code already on that looper's thread.
 */
public final class MainDispatcherBase extends AbstractNode {
    public final Handler handler;
    /** The dispatcher that runs a block at once when already on the main thread: this one, as it
     * never dispatches there. */
    public final MainDispatcherBase inner = this;

    public MainDispatcherBase(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return Looper.myLooper() != this.handler.getLooper();
    }

    /** A block the handler no longer takes (its looper quit) is dropped. */
    @Override
    public final void dispatch(ContextElement context, Runnable block) {
        this.handler.post(block);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Main";
    }
}
