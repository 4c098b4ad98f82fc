/*
 * Reads a data-collection flag from a named shared-preferences file, falling back to the app
 * manifest's metadata. Each later change is announced through a publisher.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class DataCollectionSettings {
    public final Context appContext;
    public final Publisher publisher;
    public final SharedPreferences preferences;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String name, Publisher publisher) {
        // On API 24 and later, device-protected storage is used, so the preferences can be read
        // before the user unlocks the device.
        context = Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : context;
        this.appContext = context;
        // Mode 0 is Context.MODE_PRIVATE, and the file name is a fixed prefix plus the given name.
        this.preferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        this.publisher = publisher;
        // A stored value wins. Its default of true is never used, because contains was checked
        // first.
        this.dataCollectionEnabled = preferences.contains("firebase_data_collection_default_enabled")
            ? preferences.getBoolean("firebase_data_collection_default_enabled", true)
            : isEnabledByManifest();
    }

    public final synchronized void setDataCollectionEnabled(boolean enabled) {
        // A change is published only when the value actually differs, so repeated calls with the
        // same value send nothing. synchronized keeps the compare and set atomic across callers.
        if (this.dataCollectionEnabled != enabled) {
            this.dataCollectionEnabled = enabled;
            publisher.publish(new Event(new BoolHolder(enabled)));
        }
    }

    public final boolean isEnabledByManifest() {
        Context context = this.appContext;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA, which requests the metadata bundle
                // read below.
                ApplicationInfo app = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (app != null) {
                    BaseBundle bundle = app.metaData;
                    if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        return app.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
                // A missing package manager, application info, bundle or key, and a
                // NameNotFoundException, all default to enabled.
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return true;
    }
}
