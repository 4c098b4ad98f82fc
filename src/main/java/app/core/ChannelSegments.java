package app.core;

/**
 * The segment that stands before a channel's first real segment.
 */
public final class ChannelSegments {
    public static final ChannelSegment SENTINEL_SEGMENT = new ChannelSegment(-1L, null, null, 3);

    private ChannelSegments() {
    }
}
