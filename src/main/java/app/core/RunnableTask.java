/*
 * Runnable wrapper that runs a task and reports any Exception to a DataHub. Mode 0 records the
 * exception and rethrows it. Mode 1, on success, also completes the ScheduledFutureTask held in
 * the handler's payload. Any other mode only records.
 */
package app.core;

public final class RunnableTask implements Runnable
{
    public final DataHub handler;
    public final Runnable task;
    public final int mode;

    @Override
    public final void run() {
        final int mode = this.mode;
        final DataHub handler = this.handler;
        final Runnable task = this.task;
        switch (mode) {
            default: {
                try {
                    task.run();
                }
                catch (final Exception ex) {
                    handler.recordException(ex);
                }
                return;
            }
            case 0: {
                try {
                    task.run();
                    return;
                }
                catch (final Exception ex2) {
                    handler.recordException(ex2);
                    // Only unchecked exceptions can reach this catch, since Runnable.run declares
                    // none, so the rethrow compiles without a throws clause.
                    throw ex2;
                }
            }
            case 1: {
                try {
                    task.run();
                    // In mode 1 the payload must be a ScheduledFutureTask. A failed cast is an
                    // Exception, so it is recorded like a task failure.
                    final ScheduledFutureTask future = (ScheduledFutureTask)handler.payload;
                    int initialState = ScheduledFutureTask.INITIAL_STATE;
                    Object nullValue = StateNode.NULL;
                    // The compareAndSet from null to StateNode.NULL succeeds only when no value
                    // has been set yet, so waiters are signalled at most once. An already
                    // completed future is left alone.
                    if (StateNode.UPDATER.compareAndSet(future, null, nullValue)) {
                        StateNode.signalWaiters(future);
                    }
                }
                catch (final Exception ex3) {
                    handler.recordException(ex3);
                }
                return;
            }
        }
    }
    
    public RunnableTask(final Runnable task, final DataHub handler, final int mode) {
        this.mode = mode;
        this.task = task;
        this.handler = handler;
    }
}
