package app.core;

/** A start and end time, both stored as unix timestamps in seconds. */
public final class TimeWindow {

    public final Season owner;
    public final int startSeconds;
    public final int endSeconds;

    public TimeWindow(Season owner, int startSeconds, int endSeconds) {
        this.owner = owner;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
    }

    /** Whether the current unix time is within bounds */
    public boolean isActive() {
        int currentTime = (int) (System.currentTimeMillis()/1000);
        // The window is half-open: start counts as active and end does not. With start 100 and end
        // 100 it is never active.
        return  currentTime < endSeconds &&
                currentTime >= startSeconds;
    }
}
