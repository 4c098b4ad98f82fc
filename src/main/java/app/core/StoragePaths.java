package app.core;

import java.io.File;

// Holder for a file store and several directories.
public final class StoragePaths {

    /**
     * Every field starts null until it is assigned.
     */
    public FileStore store;
    public File dataDir;
    public File cacheDir;
    public File logDir;
    public File tempDir;
    public File baseDir;
}
