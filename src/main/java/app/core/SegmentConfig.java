package app.core;

/**
 * Settings and cell markers of the segment-queue semaphore: cells per segment, how long a release
 * spins for a late waiter, and the states a cell goes through (a permit handed over, taken by the
 * waiter, given up by the releaser, or cancelled by the waiter).
 */
public final class SegmentConfig {
    /** Cells per segment. */
    public static final int segmentSize = (int) ContextUtils.getLongProperty("kotlinx.coroutines.semaphore.segmentSize", 16L, 1L, Integer.MAX_VALUE);
    public static final int SEGMENT_SIZE = segmentSize;
    /** How many times a release looks for a waiter that has not arrived in its cell yet. */
    public static final int spinCount = (int) ContextUtils.getLongProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100L, 1L, Integer.MAX_VALUE);
    /** A release left a permit in the cell. */
    public static final LiteralMatcher takenMarker = new LiteralMatcher("PERMIT", 0);
    /** The waiter took the permit left in its cell. */
    public static final LiteralMatcher resumedMarker = new LiteralMatcher("TAKEN", 0);
    /** The release gave up waiting for the cell's waiter. */
    public static final LiteralMatcher cancelledMarker = new LiteralMatcher("BROKEN", 0);
    /** The waiter of the cell was cancelled. */
    public static final LiteralMatcher doneMarker = new LiteralMatcher("CANCELLED", 0);
    public static final LiteralMatcher CANCELLED = doneMarker;

    private SegmentConfig() {
    }
}
