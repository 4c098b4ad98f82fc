/*
 * Runs submitted jobs one after another on the wrapped ExecutorService by chaining each onto the
 * previous tail task. The lock keeps two callers from chaining onto the same tail. execute skips
 * the chain and hands the runnable straight to the executor.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor
{
    public TaskImpl tail;
    public final ExecutorService executor;
    public final Object lock = new Object();

    public SerialExecutor(ExecutorService exec)
    {
        // Starting from a completed task lets the first job be scheduled at once.
        tail = TaskUtils.completed(null);
        executor = exec;
    }

    public TaskImpl enqueue(Callable body)
    {
        synchronized (lock)
        {
            // Job mode 14 wraps a Callable and mode 15 wraps a Runnable. The returned task is the
            // new tail, and the next enqueue waits on it.
            tail = tail.continueWith(executor, new Job(14, body));
            return tail;
        }
    }

    public TaskImpl enqueueRunnable(Runnable runnable)
    {
        synchronized (lock)
        {
            tail = tail.continueWith(executor, new Job(15, runnable));
            return tail;
        }
    }

    @Override
    public void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
