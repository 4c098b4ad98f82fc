package app.core;

/** A value that arrives later: waiters added before it is there run once it is set. */
public interface HolderSource {

    void addWaiter(DeferredHandler callback);
}
