package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Waits for the user to unlock the device after a direct boot, then starts the apps whose
 * start was put off, and unregisters itself. One receiver at most is registered per process.
 */
public final class UserUnlockReceiver extends BroadcastReceiver {
    public static final AtomicReference instanceRef = new AtomicReference();

    public final Context context;

    public UserUnlockReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        ArrayList apps;
        synchronized (FirebaseApp.instancesLock) {
            apps = new ArrayList(FirebaseApp.instances.values());
        }
        for (Object app : apps) {
            ((FirebaseApp) app).initializeIfUnlocked();
        }
        context.unregisterReceiver(this);
    }
}
