package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a doubly linked list that threads change with compare-and-set on _next and _prev;
 * a lone node links to itself both ways.
 */
public class ChainNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ChainNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ChainNode.class, Object.class, "_prev");

    public volatile Object _next = this;
    public volatile Object _prev = this;

    /**
     * Completes putting this node in front of next: next's back link is pointed at this node,
     * unless this node no longer links to next.
     */
    public void attach(ChainNode next) {
        Object prev;
        do {
            prev = PREV_UPDATER.get(next);
            if (NEXT_UPDATER.get(this) != next) {
                return;
            }
        } while (!PREV_UPDATER.compareAndSet(next, prev, this));
    }
}
