/*
 * Installs one process-wide tracker that listens to application lifecycle events and relays
 * background state changes to FirebaseApp instances. init creates the tracker at most once through
 * an atomic compare-and-set. On the first call it registers the shared AppLifecycleObserver with
 * the application, then adds the tracker as the observer's listener.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class LifecycleTracker implements AppLifecycleListener {
    public static final AtomicReference instance = new AtomicReference();

    public static void init(Context context) {
        // Nothing happens unless the application context is an Application, since the callbacks
        // are registered there.
        if (context.getApplicationContext() instanceof Application) {
            Application application = (Application) context.getApplicationContext();
            AtomicReference atomicReference = instance;
            if (atomicReference.get() == null) {
                LifecycleTracker tracker = new LifecycleTracker();
                do {
                    // The loop retries while the slot is still empty; if another thread stored its
                    // tracker first, this one is discarded and never added as a listener.
                    if (atomicReference.compareAndSet(null, tracker)) {
                        AppLifecycleObserver appLifecycleObserver = AppLifecycleObserver.INSTANCE;
                        synchronized (appLifecycleObserver) {
                            // Callbacks are registered with the application only once.
                            if (!appLifecycleObserver.registered) {
                                application.registerActivityLifecycleCallbacks(appLifecycleObserver);
                                application.registerComponentCallbacks(appLifecycleObserver);
                                appLifecycleObserver.registered = true;
                            }
                        }
                        appLifecycleObserver.addListener(tracker);
                        return;
                    }
                } while (atomicReference.get() == null);
            }
        }
    }

    /**
     * Visits the background state listeners of each automatically initialized app. When the flag
     * is false, each listener's app initializer is asked to report connectivity; when it is true,
     * the listener's app is only read.
     */
    public final void interphone(boolean z) {
        synchronized (FirebaseApp.instancesLock) {
            // The apps are copied under the lock so the loop does not walk the live map.
            ArrayList<FirebaseApp> arrayList = new ArrayList<>(FirebaseApp.instances.values());
            for (FirebaseApp firebaseApp : arrayList) {
                if (firebaseApp.automaticallyInitialized.get()) {
                    for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) firebaseApp.backgroundStateListeners) {
                        if (z) {
                            listenerEntry.app.getClass();
                        } else {
                            FirebaseApp firebaseApp2 = listenerEntry.app;
                            ((NetworkStateChecker) firebaseApp2.initializer.get()).notifyConnectivity();
                        }
                    }
                }
            }
        }
    }
}
