/*
 * Runs queued tasks one at a time and keeps a count of active users. Once any untracked acquire
 * has happened, a release that brings the count to zero or below calls shutdown.
 */
package app.core;

public abstract class TaskExecutor extends AbstractKeyedContext {
    public static final int NO_PRIORITY;

    public TaskDeque taskQueue;
    public boolean shutdownRequested;
    public long activeCount;

    public abstract Thread getWorkerThread();

    public abstract long getIdleNanos();

    public abstract void shutdown();

    public final boolean runNext() {
        // Takes the head of the queue, and returns false when there is no queue or it is empty.
        DispatchedTask task = this.taskQueue != null
                ? (DispatchedTask) (this.taskQueue.isEmpty() ? null : this.taskQueue.removeFirst())
                : null;
        boolean wasTaskRun = false;
        if (task != null) {
            task.run();
            wasTaskRun = true;
        }
        return wasTaskRun;
    }

    public final void acquire(boolean tracked) {
        // Tracked uses add 2^32 and untracked uses add 1, so one long counts both; one of each
        // gives 0x100000001.
        long weight = tracked ? 0x100000000L : 1L;
        this.activeCount += weight;
        if (!tracked) {
            this.shutdownRequested = true;
        }
    }

    public final void release(boolean tracked) {
        long weight = tracked ? 0x100000000L : 1L;
        this.activeCount -= weight;
        if (this.activeCount <= 0L && this.shutdownRequested) {
            shutdown();
        }
    }

    static
    {NO_PRIORITY = 0;}
}
