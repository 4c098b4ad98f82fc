package app.core;

import java.util.concurrent.Executor;

/**
 * A callback waiting for a future to finish, in a linked list. SENTINEL replaces the list once
 * the future is done, so later callbacks run at once.
 */
public final class WaitState {

    public static final WaitState SENTINEL = new WaitState(null, null);

    public final Runnable task;
    public final Executor executor;
    public WaitState next;

    public WaitState(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
