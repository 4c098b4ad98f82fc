package app.core;

/**
 * A task the game loop holds until its time (in milliseconds, counted from its making) is up, then
 * runs onComplete: whether it repeats and its priority are as given.
 */
public final class TimedTrigger extends ActivityResultContract {
    public final short duration;
    public final boolean repeat;
    public final byte priority;
    public final long deadlineMillis;

    /** What runs when the time is up. */
    public Runnable onComplete;

    public TimedTrigger(short duration, boolean repeat, byte priority) {
        this.duration = duration;
        this.repeat = repeat;
        this.priority = priority;
        this.deadlineMillis = System.currentTimeMillis() + duration;
    }

    @Override
    public final boolean isRepeatable() {
        return this.repeat;
    }

    @Override
    public final byte getPriority() {
        return this.priority;
    }

    @Override
    public final boolean isExpired() {
        return System.currentTimeMillis() >= this.deadlineMillis;
    }

    @Override
    public final void execute() {
        Runnable task = this.onComplete;
        if (task != null) {
            task.run();
        }
    }
}
