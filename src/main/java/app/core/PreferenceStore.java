package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The use reporter's store: the private preferences file named for the app's persistence key,
 * where the days the app was used are kept.
 */
public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, String persistenceKey) {
        this.prefs = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }
}
