package app.core;

import java.io.File;

/**
 * Where native crash data is kept: one folder per session under the reporter's root, holding the
 * minidump of a crash in that session, if there was one.
 */
public class CrashFileStore {

    public final File root;

    public CrashFileStore(File root) {
        this.root = root;
    }

    /** The files of a session; entry.value is its minidump file, which may not exist. */
    public SessionFiles getSessionFiles(String sessionId) {
        File dir = new File(new File(root, "native-sessions"), sessionId);
        FileStore entry = new FileStore(0, (Object) new File(dir, "minidump.dmp"));
        entry.value = new File(dir, "minidump.dmp");
        return new SessionFiles(sessionId, dir, entry);
    }

    /** A file of a session's own folder under the reporter's root, by its name. */
    public File getSessionFile(String sessionId, String name) {
        return new File(new File(new File(root, "sessions"), sessionId), name);
    }
}
