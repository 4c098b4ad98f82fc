package app.core;

/**
 * Calls onScheduled on the scheduler given at construction.
 */
public final class DeferredRunnable implements Runnable {
    public final int position;
    public final TaskScheduler scheduler;
    public DeferredRunnable(final TaskScheduler scheduler, final int position) {
        this.position = position;
        this.scheduler = scheduler;
    }
    @Override
    public final void run() {
        final int position = this.position;
        final TaskScheduler scheduler = this.scheduler;
        scheduler.onScheduled();
    }
}
