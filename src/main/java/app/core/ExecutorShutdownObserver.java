/*
 * Passes each event or error to the downstream observer and then shuts the executor down; the
 * finally block makes the shutdown happen even when the downstream call throws.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * ExecutorShutdownObserver — forwards results and errors downstream, then shuts the executor down.
 */
public final class ExecutorShutdownObserver extends CompatHelpers {

    public final ThreadPoolExecutor executor;
    public final CompatHelpers downstream;

    /**
     * The first argument is stored as the downstream observer and the second as the executor.
     */
    public ExecutorShutdownObserver(CompatHelpers executor, ThreadPoolExecutor observer) {
        this.downstream = executor;
        this.executor = observer;
    }

    @Override
    public final void handleEvent(FragmentStore e) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.downstream.handleEvent(e);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onError(Throwable e) {
        ThreadPoolExecutor executor = this.executor;
        try {
            this.downstream.onError(e);
        } finally {
            executor.shutdown();
        }
    }
}
