package app.core;

/**
 * Base for Runnables that carry a delay in milliseconds and a Job3 handler, both writable.
 */
public abstract class TimedTask2 implements Runnable {
    public long delayMillis;

    public Job3 handler;

    public TimedTask2(long delayMillis, Job3 handler) {
        this.delayMillis = delayMillis;
        this.handler = handler;
    }
}
