package app.core;

/**
 * The answers of a channel's receive step and the receiver's empty result: NO_RESULT before the
 * first receive, CLOSED once the channel was found closed, SUSPENDED when the waiter was parked,
 * FAILED when the attempt has to be retried (or the channel is closed), NEEDS_WAITER when nothing
 * is there and no waiter was given.
 */
public final class ChannelSymbols {
    /** Cells per channel segment. */
    public static final int SEGMENT_SIZE = (int) ContextUtils.getLongProperty("kotlinx.coroutines.bufferedChannel.segmentSize", 32L, 1L, Integer.MAX_VALUE);
    public static final Symbol NO_RESULT = new Symbol("NO_RESULT");
    public static final Symbol CLOSED = new Symbol("CLOSED");
    public static final Symbol SUSPENDED = new Symbol("SUSPENDED");
    public static final Symbol FAILED = new Symbol("FAILED");
    public static final Symbol NEEDS_WAITER = new Symbol("NEEDS_WAITER");

    private ChannelSymbols() {
    }
}
