package app.core;

/**
 * Lets an action through at most once per interval: tryFire succeeds when the interval has passed
 * since the last success and starts the next one.
 */
public final class IntervalTimer {
    /** The least time between two successes, in ms; a user may change it between firings. */
    public long interval;
    public long deadline;

    public IntervalTimer(long interval) {
        this.interval = interval;
    }

    public boolean tryFire() {
        long now = System.currentTimeMillis();
        if (now < this.deadline) {
            return false;
        }
        this.deadline = now + this.interval;
        return true;
    }

    /** Starts a new interval from now. */
    public void restart() {
        this.deadline = System.currentTimeMillis() + this.interval;
    }
}
