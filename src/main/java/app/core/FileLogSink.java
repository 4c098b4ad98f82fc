package app.core;

import java.io.File;

/** A user log kept in a session's "userlog" file; reset closes it, leaving the file as written. */
public final class FileLogSink implements UserLogStore {
    public final File file;

    public FileLogSink(File file) {
        this.file = file;
    }

    @Override
    public void reset() {
    }
}
