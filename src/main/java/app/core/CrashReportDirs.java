package app.core;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The crash reporter's files folder: rootDir is its root directory, where markers and reports are
 * kept; the open, native and closed session folders sit inside it.
 */
public final class CrashReportDirs {

    public final File rootDir;
    public final File openSessionsDir;
    public final File nativeSessionsDir;
    public final File closedSessionsDir;

    public CrashReportDirs(File root) {
        this.rootDir = root;
        this.openSessionsDir = new File(root, "open-sessions");
        this.nativeSessionsDir = new File(root, "native-sessions");
        this.closedSessionsDir = new File(root, "closed-sessions");
    }

    /** The items of a file listing as a list; a failed listing (null) gives an empty list. */
    public static List safeArrayToList(Object[] items) {
        return items == null ? Collections.emptyList() : Arrays.asList(items);
    }

    /** The file of one event of a session: its folder is made when missing. */
    public final File getFile(String sessionId, String name) {
        File sessionDir = new File(rootDir, sessionId);
        sessionDir.mkdirs();
        return new File(sessionDir, name);
    }

    /** Deletes a file, or a folder with everything in it. Returns whether it is gone. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
