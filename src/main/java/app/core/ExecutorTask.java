/*
 * Defers a submission: call() wraps task and callback in a TaskWrapper with a fixed 10 and submits
 * it to the executor's executorService, returning what submit returns rather than the task's own
 * result.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ExecutorTask implements Callable
{
    public final DelegatingScheduledExecutorService executor;
    public final Callable task;
    public final DataHub callback;

    public final Object call()
    {
        final DelegatingScheduledExecutorService executor;
        executor = this.executor;
        return executor.executorService.submit(
            new TaskWrapper(
                task, 10, callback
            )
        );
    }

    public ExecutorTask(DelegatingScheduledExecutorService executor, Callable task, DataHub callback)
    {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }
}
