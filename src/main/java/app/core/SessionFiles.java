package app.core;

import java.io.File;

/**
 * The files a native crash session leaves in its folder: the minidump and the session, app,
 * device, OS and metadata records written beside it.
 */
public class SessionFiles {

    public final String sessionId;
    public final File dir;
    /** The minidump entry: value is the file, extra any details read from it. */
    public final FileStore entry;
    /** The minidump as a pair: first the file, second the session details, if read. */
    public final Pair minidump;
    public final File sessionFile;
    public final File appFile;
    public final File deviceFile;
    public final File osFile;
    public final File metadataFile;

    public SessionFiles(String sessionId, File dir, FileStore entry) {
        this.sessionId = sessionId;
        this.dir = dir;
        this.entry = entry;
        File dump = new File(dir, "minidump.dmp");
        this.minidump = new Pair(dump, null);
        this.sessionFile = new File(dir, "session.json");
        this.appFile = new File(dir, "app.json");
        this.deviceFile = new File(dir, "device.json");
        this.osFile = new File(dir, "os.json");
        this.metadataFile = new File(dir, "metadata.json");
    }

    /** Two values. */
    public static final class Pair {
        public final Object first;
        public final Object second;

        public Pair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }
}
