package app.core;

import android.os.SystemClock;

/**
 * A time source in milliseconds: kind 0 reads the wall clock, kind 1 the time since boot, which
 * does not jump when the user sets the clock. Animation controllers extend it for their
 * start3/stop2 hooks, which do nothing here.
 */
public class Clock implements Tagged6 {
    public final int clockKind;

    public Clock() {
        this(0);
    }

    public Clock(int kind) {
        this.clockKind = kind;
    }

    /** The current time in milliseconds, from this clock's source. */
    public long now() {
        return this.clockKind == 1 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    /** Starts what this clock drives; nothing here. */
    public void start3() {
    }

    /** Stops what this clock drives; nothing here. */
    public void stop2() {
    }
}
