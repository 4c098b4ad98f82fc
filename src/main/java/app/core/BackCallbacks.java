/*
 * Wraps Android's back-gesture dispatcher: a caller finds a dispatcher from a view, builds a
 * callback around a Runnable, then registers and later unregisters it with that dispatcher.
 * Register and unregister accept Object and cast it, so passing anything other than a dispatcher
 * and a callback throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/** Helpers for the OnBackInvokedDispatcher API. */
public abstract class BackCallbacks {
  public static void unregisterBackCallback(Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    dispatcher.unregisterOnBackInvokedCallback(callback);
  }

  public static OnBackInvokedCallback createBackCallback(Runnable callback) {
    // A null Runnable throws NullPointerException here, before any callback is created.
    Objects.requireNonNull(callback);
    return new BackCallback(0x02, callback);
  }

  public static OnBackInvokedDispatcher findBackDispatcher(View hostView) {
    return hostView.findOnBackInvokedDispatcher();
  }

  public static void registerBackCallback(Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    dispatcher.registerOnBackInvokedCallback(0xF4240, callback);
  }
}
