package app.core;

/**
 * The frame clock: the time of the current frame in milliseconds, read under several names by
 * the animations and timers.
 */
public class Clock2 {
    public static long now;
    public static long millis;
    public static long time;
    public static long currentTime;
    public static long ticks;
    public static long timeMillis;
    public static long nowMillis;
    public static long frameTime;
}
