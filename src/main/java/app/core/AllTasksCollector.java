/*
 * Collects the outcomes of taskCount tasks and settles one completer task once every outcome has
 * arrived. onResult, onFailure and onComplete each bump their own counter under lock and then call
 * checkCompletion. When the three counters sum to taskCount, checkCompletion settles the
 * completer: a recorded failure wins over a cancellation, and a cancellation wins over a plain
 * null result.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class AllTasksCollector implements Receiver, ResultAwaiter, CompletionListener
    {
    public final Object lock = new Object();

    public final int taskCount;

    public final TaskImpl completer;

    public int successCount = 0, failureCount = 0, cancelCount = 0;

    public Exception lastException;

    public boolean anyCancelled;

    public AllTasksCollector(int taskCount, TaskImpl completer)
        {
        this.taskCount = taskCount;
        this.completer = completer;
        }

    /**
     * Callers must hold lock. The check is exact equality, so once the count passes taskCount it
     * never settles again. With taskCount 3, two results and one failure give the message "1 out
     * of 3 underlying tasks failed", with the last stored exception as its cause.
     */
    public final void checkCompletion()
        {
        if (successCount + failureCount + cancelCount == taskCount)
            {
            Exception e = lastException;
            if (e != null)
                {
                completer.setException(new ExecutionException(failureCount + " out of " + taskCount + " underlying tasks failed", lastException));
                }
            else if (anyCancelled)
                {
                completer.trySetCancelled();
                }
            else
                {
                completer.setResult(null);
                }
            }
        }

    @Override
    public final void onResult(Object result)
        {
        synchronized (lock)
            {
            successCount++;
            checkCompletion();
            }
        }

    @Override
    public final void onFailure(Exception e)
        {
        synchronized (lock)
            {
            failureCount++;
            lastException = e;
            checkCompletion();
            }
        }

    @Override
    public final void onComplete()
        {
        synchronized (lock)
            {
            cancelCount++;
            anyCancelled = true;
            checkCompletion();
            }
        }
    }
