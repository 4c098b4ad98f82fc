package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Carries the "backend:" meta-data the backend registry reads; it is never bound.
 */
public final class TransportBackendDiscovery extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
