/*
 * Holds a cancellation flag that threads can set and read without locks, plus a priority; every
 * priority value builds the flag the same way from the initial state.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelToken {

    public final AtomicBoolean cancelled;
    public final int priority;

    public CancelToken(boolean initialState, int priority) {
        this.priority = priority;
        switch (priority) {
            default:
            case 0: {
                cancelled = new AtomicBoolean(initialState);
                break;
            }
            case 1: {
                cancelled = new AtomicBoolean(initialState);
                break;
            }
        }
    }
}
