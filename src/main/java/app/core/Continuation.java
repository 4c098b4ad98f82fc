package app.core;

/** The step ServiceFactory's last index builds over the sessions' storage. */
public final class Continuation {
    public final StorageManager storage;

    public Continuation(StorageManager storage) {
        this.storage = storage;
    }
}
