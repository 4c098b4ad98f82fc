package com.google.firebase.components;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Carries the registrar meta-data FirebaseApp reads; it is never bound.
 */
public final class ComponentDiscoveryService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
