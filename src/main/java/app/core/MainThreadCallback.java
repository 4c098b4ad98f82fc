package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * The main-thread handler's callback of a FragmentStore (kind 9): a message carrying a Runnable
 * runs it on the main thread, under the store's lock.
 */
public final class MainThreadCallback implements Handler.Callback {

    public final FragmentStore owner;

    public MainThreadCallback(FragmentStore owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof Runnable)) {
            return false;
        }
        synchronized (owner.activeStates) {
            ((Runnable) msg.obj).run();
        }
        return true;
    }
}
