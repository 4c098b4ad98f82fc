/*
 * Static helpers for the platform back-invocation dispatcher. They get the dispatcher from an
 * activity, register a BackCallback built with code 1 and the delegate through BackCompat, and
 * unregister a callback.
 */
package app.core;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatcherApi33 {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * Both arguments are typed Object and cast here, so values of any other type fail with a
     * ClassCastException.
     */
    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, AppCompatWindowDelegate delegate) {
        BackCallback callback = new BackCallback(1, delegate);
        BackCompat.registerDefaultCallback((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

}
