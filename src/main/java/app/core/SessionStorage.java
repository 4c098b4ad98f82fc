package app.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The session id and its App Quality Sessions id, cached; the id is kept on disk as an empty
 * file named PREFIX + id in the session's directory.
 */
public final class SessionStorage {
    /** Four characters, dropped again when the id is read back from a file name. */
    public static final String PREFIX = "aqs.";
    public static final SessionFileFilter FILE_FILTER = new SessionFileFilter(0);
    /** Newest file first, so the minimum is the latest written id. */
    public static final ElementComparator FILE_COMPARATOR = new ElementComparator(1);

    public final CrashReportDirs fileStore;
    public String sessionId;
    public String appQualitySessionId;

    public SessionStorage(CrashReportDirs fileStore) {
        this.fileStore = fileStore;
    }

    /** Writes the id file for appQualitySessionId under sessionId; null ids write nothing. */
    public static void persist(CrashReportDirs fileStore, String sessionId, String appQualitySessionId) {
        if (sessionId == null || appQualitySessionId == null) {
            return;
        }
        File dir = new File(fileStore.rootDir, sessionId);
        dir.mkdirs();
        try {
            new File(dir, PREFIX + appQualitySessionId).createNewFile();
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
        }
    }
}
