package app.core;

/**
 * Reads a start time in Unix seconds and publishes the seconds elapsed since then.
 */
public final class SessionTimer extends Message2 {

    public int startTime;

    @Override
    public final void readFields() {
        startTime = buffer.getInt();
    }

    @Override
    public final void apply() {
        long systemTime = System.currentTimeMillis();
        // Truncates to whole seconds, so 1500 ms becomes 1.
        int unixTime = (int) (systemTime / 1000);

        // Negative if startTime lies ahead of the clock.
        int elapsed = unixTime - startTime;

        TimeOfDayTracker.INSTANCE.epochOffset = elapsed;
    }
}
