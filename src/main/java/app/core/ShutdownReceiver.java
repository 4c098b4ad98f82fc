/*
 * On receiving any broadcast, calls initializeIfUnlocked on every FirebaseApp in the shared
 * instances map while holding instancesLock. It then unregisters itself from the context it was
 * built with, so it acts at most once per registration.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;


public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference pendingRef = new AtomicReference<>();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent ignored) {
        synchronized (FirebaseApp.instancesLock) {
            for (FirebaseApp app : (Iterable<FirebaseApp>) FirebaseApp.instances.values()) {
                app.initializeIfUnlocked();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
