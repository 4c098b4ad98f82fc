/*
 * Wraps the platform back-navigation dispatcher for callers holding untyped references.
 * registerCallback and unregisterCallback reject null arguments through
 * GameDataKt.checkNotNullParam, then cast them to OnBackInvokedDispatcher and
 * OnBackInvokedCallback before calling the dispatcher. createCallback wraps a ValueSource3 in a
 * BackCallback, giving a callback that can then be passed to the other two methods, all reached
 * through the shared INSTANCE.
 */
package app.core;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers and unregisters {@link OnBackInvokedCallback}s on an {@link OnBackInvokedDispatcher}
 * and creates such callbacks.
 */
public final class BackHandlerCompat {

    public static final BackHandlerCompat INSTANCE = new BackHandlerCompat();

    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        GameDataKt.checkNotNullParam(dispatcher, "dispatcher");
        GameDataKt.checkNotNullParam(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority,
                (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        GameDataKt.checkNotNullParam(dispatcher, "dispatcher");
        GameDataKt.checkNotNullParam(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }

    public final OnBackInvokedCallback createCallback(ValueSource3 onBackInvoked) {
        GameDataKt.checkNotNullParam(onBackInvoked, "onBackInvoked");
        return new BackCallback(0, onBackInvoked);
    }
}
