package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds a throwable together with a flag telling whether it has been handled.
 */
public class HandledException {
    /** Atomic updater for the {@code _handled} flag. */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER;

    public final Throwable cause;

    @SuppressWarnings({ "unused", "FieldAccessedSynchronizedAndUnsynchronized" })
    private volatile int _handled;

    public HandledException(final Throwable cause, final boolean handled) {
        this.cause = cause;
        // Stored as 1 or 0 because HANDLED_UPDATER works on int fields.
        this._handled = (handled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    static {
        // The name must match the field "_handled", and the field must stay a volatile int, or
        // newUpdater throws during class initialisation.
        HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");
    }
}
