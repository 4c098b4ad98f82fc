package app.core;

/**
 * The states of a channel segment's cell: an element was sent (SENT, or CLOSED_SENT once closed),
 * a waiter is being parked (SUSPENDED, PARKED), the waiter was resumed or cancelled, or the
 * channel was closed.
 */
public final class ChannelStates {
    public static final int SEGMENT_SIZE = ChannelSymbols.SEGMENT_SIZE;
    public static final Symbol SENT = new Symbol("SENT");
    public static final Symbol CLOSED_SENT = new Symbol("CLOSED_SENT");
    public static final Symbol SUSPENDED = new Symbol("SUSPENDED");
    public static final Symbol PARKED = new Symbol("PARKED");
    public static final Symbol RESUMED = new Symbol("RESUMED");
    public static final Symbol CANCELLED = new Symbol("CANCELLED");
    public static final Symbol CLOSED = new Symbol("CLOSED");

    private ChannelStates() {
    }
}
