package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Dispatcher that hands each {@link Runnable} to its {@link WorkerPool}.
 */
public abstract class ExecutorDispatcher extends AbstractKeyedContext {
    /** The shared default dispatcher: one worker per processor (at least two), named DefaultDispatcher. */
    public static final ExecutorDispatcher INSTANCE = new ExecutorDispatcher(Math.max(2, Runtime.getRuntime().availableProcessors()), 2097150, 60000L, "DefaultDispatcher") {
    };

    public final WorkerPool executor;

    /**
     * Each dispatcher creates and owns its own pool.
     */
    public ExecutorDispatcher(int corePoolSize, int maxPoolSize, long keepAliveMs, String threadName) {
        this.executor = new WorkerPool(corePoolSize, maxPoolSize, keepAliveMs, threadName);
    }

    @Override
    public final void dispatch(ContextElement caller, Runnable task) {
        WorkerPool pool = executor;
        AtomicLongFieldUpdater updater = WorkerPool.STATE_UPDATER;
        pool.enqueue(task, DispatchModes.DEFAULT, false);
    }
}
