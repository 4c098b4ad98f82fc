/*
 * Keeps the current session id and its paired quality-session id in a shared SessionStorage,
 * persisting changes to the crash report file store. Both methods lock that same storage object,
 * so an update and a lookup never interleave. readSessionId serves the cached pairing for the
 * current id and otherwise recovers the value from files stored under a directory named after the
 * requested id.
 */
package app.core;

import android.util.Log;

import java.util.Objects;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class SessionIdHolder {
    public final SessionStorage cache;
    public final CrashDataCollector provider;

    public SessionIdHolder(CrashDataCollector crashDataCollector, CrashReportDirs fileStore) {
        this.provider = crashDataCollector;
        this.cache = new SessionStorage(fileStore);
    }

    public final void setSessionId(String str) {
        SessionStorage sessionStorage = this.cache;
        synchronized (sessionStorage) {
            // Persisting happens before the field is updated, so if persist throws, the cached id
            // stays unchanged; an equal id writes nothing.
            if (!Objects.equals(sessionStorage.sessionId, str)) {
                SessionStorage.persist(sessionStorage.fileStore, str, sessionStorage.appQualitySessionId);
                sessionStorage.sessionId = str;
            }
        }
    }

    public final String readSessionId(String str) {
        String str2;
        String name;
        SessionStorage sessionStorage = this.cache;
        synchronized (sessionStorage) {
            if (Objects.equals(sessionStorage.sessionId, str)) {
                str2 = sessionStorage.appQualitySessionId;
            } else {
                CrashReportDirs fileStore = sessionStorage.fileStore;
                SessionFileFilter sessionFileFilter = SessionStorage.FILE_FILTER;
                File file = new File(fileStore.rootDir, str);
                // mkdirs creates the directory for an id not seen before, so such a lookup leaves
                // an empty directory behind and then finds no files.
                file.mkdirs();
                List files = CrashReportDirs.safeArrayToList(file.listFiles(sessionFileFilter));
                if (files.isEmpty()) {
                    Log.w("FirebaseCrashlytics", "Unable to read App Quality Sessions session id.", null);
                    str2 = null;
                } else {
                    // The smallest file under FILE_COMPARATOR wins, and its name minus the first
                    // four characters is the result; this lookup does not update the cached ids.
                    str2 = ((File) Collections.min(files, SessionStorage.FILE_COMPARATOR)).getName().substring(4);
                }
            }
            name = str2;
        }
        return name;
    }
}
