package app.core;

/**
 * A small pool of free segments, so buffers that fill and drain often reuse arrays.
 */
public final class SegmentCache {
    public static final int MAX_SEGMENTS = 8;
    public static Segment free;
    public static int count;

    /** A fresh segment, empty and owned. */
    public static synchronized Segment take() {
        Segment segment = free;
        if (segment == null) {
            return new Segment();
        }
        free = segment.next;
        segment.next = null;
        count--;
        return segment;
    }

    /** Takes back a segment that is no longer linked anywhere; shared ones are dropped. */
    public static synchronized void recycle(Segment segment) {
        if (segment.shared || !segment.owner || count >= MAX_SEGMENTS) {
            return;
        }
        segment.pos = 0;
        segment.limit = 0;
        segment.prev = null;
        segment.next = free;
        free = segment;
        count++;
    }
}
