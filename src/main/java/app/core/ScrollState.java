package app.core;

/**
 * Ramp of an edge auto-scroll: the speed factor climbs over rampUpDuration after start and,
 * once a stop is requested, falls back over the ramp-down time. deltaX and deltaY are the target
 * speeds in pixels per millisecond.
 */
public class ScrollState {
    public int rampUpDuration;
    /** Longest ramp-down; duration is the one used for the current stop. */
    public int maxDuration;
    public int duration;
    public float deltaX;
    public float deltaY;
    public long startTime;
    /** When the stop was requested, -1 while none is. */
    public long endTime;
    /** Time of the last scroll step; 0 before the first. */
    public long lastTime;
    /** The ramp value at the time the stop was requested. */
    public float velocity;

    /**
     * The ramp value at currentTime: 0 before the start, rising to 0.5 over rampUpDuration, then
     * after a stop moving from velocity to 1 over duration.
     */
    public final float interpolate(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (endTime < 0 || currentTime < endTime) {
            return 0.5f * clamp((currentTime - startTime) / (float) rampUpDuration);
        }
        long sinceStop = currentTime - endTime;
        return (1.0f - velocity) + velocity * clamp(sinceStop / (float) duration);
    }

    private static float clamp(float value) {
        if (value > 1.0f) {
            return 1.0f;
        }
        return value < 0.0f ? 0.0f : value;
    }
}
