package app.core;

import android.content.Context;

/** The app as the Firebase pieces see it: its context and whether it is still in use. */
public class AppHandle {

    public final Context context;
    public volatile boolean deleted;

    public AppHandle(Context context) {
        this.context = context;
    }

    /** Refuses use after the app was deleted. */
    public final void ensureActive() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }
}
