package app.core;

/**
 * The open connection of a store to its file: the file system and path, the serializer, the
 * coordinator that orders the updates of that file (exceptions), and what closing it runs.
 */
public final class StoreImpl {
    public final BaseFileSystem fileSystem;
    public final FilePath path;
    public final ColorMode serializer;
    public final SuspendBody exceptions;
    public final Resettable2 onClose;
    public boolean closed;

    public StoreImpl(BaseFileSystem fileSystem, FilePath path, ColorMode serializer, SuspendBody coordinator, Resettable2 onClose) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.serializer = serializer;
        this.exceptions = coordinator;
        this.onClose = onClose;
    }

    /** Closes the connection once; the path is then free for another store. */
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            this.onClose.getPayload();
        }
    }
}
