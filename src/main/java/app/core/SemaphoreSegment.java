/*
 * One node in a linked chain of segments, each holding SegmentConfig.SEGMENT_SIZE atomically
 * updated slots. Cancelling through dispatch writes the CANCELLED marker into the given slot and
 * then calls release from RefCountedNode. getMaxPointers reports the same slot count the array was
 * created with.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends RefCountedNode {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prevNode, int depth) {
        super(id, prevNode, depth);
        this.slots = new AtomicReferenceArray(SegmentConfig.SEGMENT_SIZE);
    }

    @Override
    public final int getMaxPointers() {
        return SegmentConfig.SEGMENT_SIZE;
    }

    @Override
    public final void dispatch(int index, ContextElement context) {
        // The slot is marked before release runs.
        this.slots.set(index, SegmentConfig.CANCELLED);
        release();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.parentDepth + ", hashCode=" + this.hashCode() + "]";
    }
}
