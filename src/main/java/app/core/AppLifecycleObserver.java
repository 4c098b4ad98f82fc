/*
 * Tracks foreground and background with one atomic flag on a singleton: creating or resuming an
 * activity clears it, and a trim at the UI-hidden level sets it. Listeners are told only when a
 * call actually flips the flag, and they are called under a lock on the singleton.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows whether the app is in the background: an activity coming up brings it to the
 * foreground, the UI being hidden sends it to the background; listeners hear each change.
 */
public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * The one shared instance; its monitor guards the listener list.
     */
    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    /**
     * Starts false, so the app counts as foreground until the first UI-hidden trim.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final ArrayList<AppLifecycleListener> listeners = new ArrayList<>();
    public boolean registered;

    public void addListener(AppLifecycleListener listener) {
        synchronized (INSTANCE) {
            listeners.add(listener);
        }
    }

    private void notifyListeners(boolean background) {
        // Locking the singleton orders each notice against addListener calls from other threads.
        synchronized (INSTANCE) {
            for (AppLifecycleListener listener : listeners) {
                listener.interphone(background);
            }
        }
    }

    private void comeToForeground() {
        // compareAndSet lets only the call that flips true to false notify; a second resume finds
        // false and does nothing.
        if (inBackground.compareAndSet(true, false)) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        comeToForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        comeToForeground();
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels are ignored, and a repeated UI-hidden trim fails the compareAndSet, so
        // listeners are not told twice.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
