/*
 * Concurrent doubly linked node whose unlink splices a removed node out of the chain, skipping
 * neighbours that report themselves removed; subclasses decide removal through isRemoved.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a concurrent doubly linked list. Both links change only through the atomic updaters. A
 * next equal to ContextUtils.CLOSED reads as no successor.
 */
public abstract class LinkedNode {
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev");
    private volatile Object _next;
    private volatile Object _prev;

    /**
     * A new node starts with the given node as its previous link and a null next.
     */
    public LinkedNode(LinkedNode linkedListNode) {
        this._prev = linkedListNode;
    }

    public final LinkedNode getNext() {
        Object next = NEXT_UPDATER.get(this);
        if (next == ContextUtils.CLOSED) {
            return null;
        }
        return (LinkedNode) next;
    }

    public abstract boolean isRemoved();

    /**
     * Links the nearest live previous node to the nearest live next node,
     * retrying while neighbours turn out to be removed.
     */
    public final void unlink() {
        // A node with no live successor is left alone, since unlinking needs a next node to
        // reattach to.
        if (getNext() == null) {
            return;
        }
        retry:
        while (true) {
            LinkedNode linkedListNode = (LinkedNode) PREV_UPDATER.get(this);
            // Walks backwards past removed nodes; the result may be null when no live predecessor
            // exists.
            while (linkedListNode != null && linkedListNode.isRemoved()) {
                linkedListNode = (LinkedNode) PREV_UPDATER.get(linkedListNode);
            }
            LinkedNode nodeImpl = getNext();
            GameDataKt.checkNotNullNoMsg(nodeImpl);
            LinkedNode it = nodeImpl;
            // Walks forward past removed nodes but stops at one with no successor, so it may
            // itself be removed.
            while (it.isRemoved()) {
                LinkedNode next = it.getNext();
                if (next == null) {
                    break;
                }
                it = next;
            }
            while (true) {
                Object value = PREV_UPDATER.get(it);
                // A successor whose prev is already null keeps null rather than pointing at the
                // found predecessor.
                LinkedNode newPrev = value == null ? null : linkedListNode;
                // If another thread changed its prev between the read and the CAS, the inner loop
                // rereads and tries again.
                if (PREV_UPDATER.compareAndSet(it, value, newPrev)) {
                    if (linkedListNode != null) {
                        NEXT_UPDATER.set(linkedListNode, it);
                    }
                    // If the chosen successor or predecessor was removed meanwhile, the whole
                    // search restarts with fresh neighbours.
                    if (it.isRemoved() && it.getNext() != null || linkedListNode != null && linkedListNode.isRemoved()) {
                        continue retry;
                    }
                    return;
                }
            }
        }
    }

    public final void clearPrev() {
        // Once prev is null, later unlink calls that reach this node as a successor keep it null.
        PREV_UPDATER.lazySet(this, null);
    }
}
