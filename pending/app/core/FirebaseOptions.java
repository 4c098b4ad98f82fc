package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * The ids a FirebaseApp is set up with, read from string resources.
 */
public final class FirebaseOptions {
    public final String applicationId;
    public final String apiKey;
    public final String projectId;

    public FirebaseOptions(String applicationId, String apiKey, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
    }

    /** Null when the resources hold no google_app_id. */
    public static FirebaseOptions fromResources(Context context) {
        String applicationId = read(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(applicationId, read(context, "google_api_key"), read(context, "project_id"));
    }

    private static String read(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
