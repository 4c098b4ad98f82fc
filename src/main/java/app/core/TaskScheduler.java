/*
 * Process-wide scheduler, built once in a static block around an ExceptionForwardingExecutor sized
 * 3 with a named thread factory. Repeating and delayed tasks clamp negative delays to zero and
 * swallow rejection. execute passes through without that guard.
 */
package app.core;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskScheduler {

    public static final Logger3 LOG = LoggerFactory.getLogger(TaskScheduler.class);

    public static final TaskScheduler INSTANCE;

    public ExceptionForwardingExecutor executor;

    static {
        TaskScheduler scheduler = new TaskScheduler();
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // Threads get priority 5 and the group and name prefix ThreadPool, and the counter starts
        // at 1.
        threadFactory.counter = new AtomicInteger(1);
        threadFactory.priority = 5;
        threadFactory.namePrefix = "ThreadPool";
        threadFactory.group = new ThreadGroup("ThreadPool");
        scheduler.executor = new ExceptionForwardingExecutor(3, threadFactory);
        INSTANCE = scheduler;
    }

    /**
     * The first run always waits 15 seconds, and delay is the period between runs, so a delay of 0
     * goes to the executor as a zero period. It returns null if the executor rejects the task.
     */
    public final ScheduledFuture scheduleRepeating(Runnable r, long delay) {
        if (delay < 0L) {
            delay = 0L;
        }
        ScheduledFuture future;

        try {
            future = this.executor.scheduleAtFixedRate(
                    r,
                    15000L,
                    delay,
                    TimeUnit.MILLISECONDS
            );
        } catch (RejectedExecutionException e) {
            future = null;
        }

        return future;
    }

    /**
     * Schedules a one-shot task for execution after the given delay.
     *
     * @param r      the task to run
     * @param delay  the delay in milliseconds before execution (negative values are clamped to zero)
     */
    public final void scheduleDelayed(Runnable r, long delay) {
        // A rejected one-shot task is dropped silently, and callers get no future to cancel or
        // check.
        try {
            long millis = (delay < 0L) ? 0L : delay;
            this.executor.schedule(r, millis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
        }
    }

    /**
     * Unlike the scheduling methods, a RejectedExecutionException here reaches the caller.
     */
    public final void execute(Runnable r) {
        this.executor.execute(r);
    }

}
