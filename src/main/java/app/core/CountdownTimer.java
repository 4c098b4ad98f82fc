/*
 * Tracks a countdown in whole seconds of wall-clock time, storing its start second and a remaining
 * count that start derives from the duration.
 */
package app.core;

public final class CountdownTimer {
    public int durationSeconds;
    public int extraSeconds;
    public int remainingSeconds;
    public boolean running;
    public int startSeconds;

    static {
        LoggerFactory.getLogger(CountdownTimer.class);
    }

    public CountdownTimer() {
    }

    /** A timer that counts the given duration once started. */
    public CountdownTimer(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    /** Starts counting the duration given at construction. */
    public final void start() {
        this.start(this.durationSeconds, true);
    }

    /**
     * Sets the duration and the running flag; when z is false, remainingSeconds becomes -1. When z
     * is true, the start second is recorded and the remaining count is the duration less the
     * seconds between the two clock reads. That value is clamped at 0, capped by any positive
     * earlier remaining value, then reduced by one. E.g. duration 30 on a fresh timer gives 29;
     * restarting with 30 while remaining is 10 gives 9.
     */
    public final void start(int i, boolean z) {
        int i2;
        this.running = z;
        this.durationSeconds = i;
        if (z) {
            this.startSeconds = (int) (System.currentTimeMillis() / 1000);
            if (this.running) {
                int i3 = this.durationSeconds - ((int) ((System.currentTimeMillis() / 1000) - ((long) this.startSeconds)));
                if (i3 < 0) {
                    i3 = 0;
                }
                int i4 = this.remainingSeconds;
                if (i4 > 0 && i3 > i4) {
                    i3 = i4;
                }
                i2 = i3;
            } else {
                i2 = this.durationSeconds;
                if (i2 < 0) {
                    i2 = 0;
                }
            }
            this.remainingSeconds = i2 - 1;
            return;
        }
        this.remainingSeconds = -1;
    }
}
