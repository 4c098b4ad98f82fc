/*
 * Holds three fixed millisecond readings that now() takes together: wall-clock time, time since
 * boot counting deep sleep, and time since boot not counting it.
 */
package app.core;

import android.os.SystemClock;

/**
 * When the process started: wall clock, elapsed realtime and uptime, all in milliseconds.
 */
public final class StartupTimestamp {
    public final long epochMillis;
    public final long elapsedRealtimeMillis;
    public final long uptimeMillis;

    public StartupTimestamp(long epochMillis, long elapsedRealtimeMillis, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.uptimeMillis = uptimeMillis;
    }

    public static StartupTimestamp now() {
        // The clocks are read one after another, so the readings can differ slightly; only the
        // wall clock jumps when the system time is changed.
        return new StartupTimestamp(System.currentTimeMillis(), SystemClock.elapsedRealtime(), SystemClock.uptimeMillis());
    }
}
