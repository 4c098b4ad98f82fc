/*
 * Queues commands under lock, each wrapped in a DispatchTask that holds this executor, and hands
 * them to delegate in submission order. execute dispatches only when no task is active, and
 * scheduleNext passes the next queued task to delegate.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor2 implements Executor
{
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();
    public final Executor delegate;
    public Runnable activeTask;

    public SerialExecutor2(ThreadModeExecutor delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable command)
    {
        synchronized(lock)
        {
            tasks.add(new DispatchTask(this, 0, command));
            // When a task is active, the new one waits in the queue until scheduleNext runs.
            if (activeTask == null)
            {
                scheduleNext();
            }
        }
    }

    public final void scheduleNext()
    {
        synchronized(lock)
        {
            // An empty queue leaves activeTask null, so the next execute call dispatches straight
            // away.
            if ((activeTask = (Runnable) tasks.poll()) != null)
            {
                delegate.execute(activeTask);
            }
        }
    }
}
