package app.core;

/**
 * Holds the marker that sparse arrays put in a slot whose entry was deleted, so the slot can be
 * reused or compacted later.
 */
public final class LockHolder {
    public static final Object lock = new Object();

    private LockHolder() {
    }
}
