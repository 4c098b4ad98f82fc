package app.core;

/**
 * Shared service objects for data stores: io is the file system of this device.
 */
public final class Dispatchers2 {
    public static final LocalFileSystem io = new LocalFileSystem();

    private Dispatchers2() {
    }
}
