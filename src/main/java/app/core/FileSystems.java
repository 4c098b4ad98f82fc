package app.core;

/**
 * Shared service objects for data stores: io is the file system of this device.
 */
public final class FileSystems {
    public static final LocalFileSystem io = new LocalFileSystem();

    private FileSystems() {
    }
}
