/*
 * A plain holder of a start time and an end time as longs, plus a label; nothing ties the two
 * times together.
 */
package app.core;

public final class TimeRange {
    public long startTime;
    public long endTime;
    public String label;
}
