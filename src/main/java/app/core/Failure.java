package app.core;

/**
 * State of a job that is finishing: it is being cancelled (rootCause set) or it has a result and
 * waits for its children. proposed is the result to complete with once the children are done.
 */
public final class Failure implements StateLabel {
    public Throwable rootCause;
    public boolean completing;
    public Object proposed;

    public Failure(Throwable rootCause, boolean completing, Object proposed) {
        this.rootCause = rootCause;
        this.completing = completing;
        this.proposed = proposed;
    }

    /** True while the job is being cancelled. */
    public boolean isCancelling() {
        return rootCause != null;
    }

    public Throwable getRootCause() {
        return rootCause;
    }

    @Override
    public String toString() {
        return "Finishing[cancelling=" + isCancelling() + ", completing=" + completing + ", rootCause=" + rootCause + "]";
    }
}
