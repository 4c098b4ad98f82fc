/*
 * Runs scheduled tasks on threads from the given factory and reports any exception a task threw to
 * the running thread's uncaught exception handler, instead of leaving it inside the task's future.
 * shutdown also drops delayed tasks that have not started.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ExceptionForwardingExecutor extends ScheduledThreadPoolExecutor {
    public ExceptionForwardingExecutor(int n, ThreadFactory threadFactory) {
        super(n, threadFactory);
    }

    // Hands failures of finished tasks to the current thread's uncaught exception handler.
    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        // Tasks submitted to a ScheduledThreadPoolExecutor are wrapped as futures, which is what
        // makes this cast hold.
        Future future = (Future) runnable;
        // get on a finished future does not block; it rethrows the task's exception wrapped in
        // ExecutionException.
        if (future.isDone()) {
            try {
                future.get();
            }
            catch (ExecutionException executionException) {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, executionException.getCause());
            }
            catch (CancellationException | InterruptedException ignored) {}
        }
    }

    @Override
    public final void shutdown() {
        // Delayed tasks still waiting at shutdown are discarded instead of run.
        this.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        super.shutdown();
    }
}
