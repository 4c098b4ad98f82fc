package app.core;

/**
 * The crash reporter's workers as its metadata stores reach them (FileStore.context): the bus
 * their flushes are posted to, so disk writes stay off the caller's thread.
 */
public final class WorkerContext {
    public final Bus bus;

    public WorkerContext(Bus bus) {
        this.bus = bus;
    }
}
