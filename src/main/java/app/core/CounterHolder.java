/*
 * Holds a volatile int counter whose atomic updates go through the shared static field updater.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CounterHolder {
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CounterHolder.class, "_size");
    private volatile int _size = 0; // Updated only via SIZE_UPDATER
}
