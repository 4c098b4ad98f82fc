package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * The id a FirebaseApp is set up with, read from string resources.
 */
public final class FirebaseOptions {
    /** The application id, the google_app_id resource. */
    public final String value;

    public FirebaseOptions(String value) {
        this.value = value;
    }

    /** Null when the resources hold no google_app_id. */
    public static FirebaseOptions fromResources(Context context) {
        String applicationId = read(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(applicationId);
    }

    private static String read(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
