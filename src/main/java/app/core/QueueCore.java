package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One fixed-size ring of a LockFreeQueue. state packs the head index (bits 0-29), the tail index
 * (bits 30-59), the frozen flag (bit 60) and the closed flag (bit 61). A full or frozen ring is
 * replaced by next(), which copies the waiting elements into a ring twice the size.
 */
public final class QueueCore {
    public static final Object FROZEN = new Object();
    public static final AtomicReferenceFieldUpdater NEXT =
            AtomicReferenceFieldUpdater.newUpdater(QueueCore.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE = AtomicLongFieldUpdater.newUpdater(QueueCore.class, "_state");

    static final int ADD_SUCCESS = 0;
    static final int ADD_FROZEN = 1;
    static final int ADD_CLOSED = 2;
    static final long HEAD_MASK = 0x3fffffffL;
    static final long TAIL_MASK = 0x3fffffffL << 30;
    static final int TAIL_SHIFT = 30;
    static final long FROZEN_MASK = 1L << 60;
    static final long CLOSED_MASK = 1L << 61;
    static final int MAX_CAPACITY_MASK = 0x3fffffff;

    public final int capacity;
    public final boolean singleConsumer;
    public final int mask;
    public final AtomicReferenceArray array;
    private volatile Object _next;
    private volatile long _state;

    public QueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray(capacity);
    }

    /**
     * Marks the ring closed so no element is added any more. Returns false when the ring is
     * frozen (the caller moves on to next()); a ring already closed counts as closed.
     */
    public final boolean close() {
        while (true) {
            long state = this._state;
            if ((state & CLOSED_MASK) != 0) {
                return true;
            }
            if ((state & FROZEN_MASK) != 0) {
                return false;
            }
            if (STATE.compareAndSet(this, state, state | CLOSED_MASK)) {
                return true;
            }
        }
    }

    /**
     * Adds element at the tail: 0 when added, 1 when the ring is full or frozen (the caller moves
     * on to next()), 2 when the queue is closed.
     */
    public final int add(Object element) {
        while (true) {
            long state = this._state;
            if ((state & (FROZEN_MASK | CLOSED_MASK)) != 0) {
                return (state & CLOSED_MASK) != 0 ? ADD_CLOSED : ADD_FROZEN;
            }
            int head = (int) (state & HEAD_MASK);
            int tail = (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
            int mask = this.mask;
            // One slot stays free so a full ring is told apart from an empty one.
            if (((tail + 2) & mask) == (head & mask)) {
                return ADD_FROZEN;
            }
            // With several consumers a slot still being read blocks the tail from passing it.
            if (!this.singleConsumer && this.array.get(tail & mask) != null) {
                if (this.capacity < 1024 || ((tail - head) & MAX_CAPACITY_MASK) > (this.capacity >> 1)) {
                    return ADD_FROZEN;
                }
                continue;
            }
            int newTail = (tail + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, state, (state & ~TAIL_MASK) | ((long) newTail << TAIL_SHIFT))) {
                this.array.set(tail & mask, element);
                QueueCore current = this;
                // A freeze that raced the write leaves the element to be copied into the next ring.
                while ((current._state & FROZEN_MASK) != 0) {
                    current = current.next().fillPlaceholder(tail, element);
                    if (current == null) {
                        break;
                    }
                }
                return ADD_SUCCESS;
            }
        }
    }

    /** Puts element at index in this ring when a placeholder waits there (returns this); null otherwise. */
    private QueueCore fillPlaceholder(int index, Object element) {
        Object old = this.array.get(index & this.mask);
        if (old instanceof Placeholder && ((Placeholder) old).index == index) {
            this.array.set(index & this.mask, element);
            return this;
        }
        return null;
    }

    /**
     * Takes the head element: null when the ring is empty, FROZEN when the ring is frozen and the
     * caller has to move on to next().
     */
    public final Object poll() {
        while (true) {
            long state = this._state;
            if ((state & FROZEN_MASK) != 0) {
                return FROZEN;
            }
            int head = (int) (state & HEAD_MASK);
            int tail = (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
            if ((tail & this.mask) == (head & this.mask)) {
                return null;
            }
            Object element = this.array.get(head & this.mask);
            if (element == null) {
                // The adder has taken the slot but not written it yet.
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Placeholder) {
                return null;
            }
            int newHead = (head + 1) & MAX_CAPACITY_MASK;
            if (STATE.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                this.array.set(head & this.mask, null);
                return element;
            }
            if (this.singleConsumer) {
                QueueCore current = this;
                while (true) {
                    current = current.removeSlowPath(head, newHead);
                    if (current == null) {
                        return element;
                    }
                }
            }
        }
    }

    /** Moves the head of a single-consumer ring that was frozen meanwhile. */
    private QueueCore removeSlowPath(int oldHead, int newHead) {
        while (true) {
            long state = this._state;
            int head = (int) (state & HEAD_MASK);
            if ((state & FROZEN_MASK) != 0) {
                // The ring was copied with the taken element in it, so the copy's slot is cleared.
                QueueCore next = this.next();
                next.array.set(head & next.mask, null);
                return next;
            }
            if (STATE.compareAndSet(this, state, (state & ~HEAD_MASK) | newHead)) {
                this.array.set(head & this.mask, null);
                return null;
            }
        }
    }

    /** Freezes this ring and returns its successor, holding every element still waiting here. */
    public final QueueCore next() {
        long state;
        while (true) {
            state = this._state;
            if ((state & FROZEN_MASK) != 0) {
                break;
            }
            long frozen = state | FROZEN_MASK;
            if (STATE.compareAndSet(this, state, frozen)) {
                state = frozen;
                break;
            }
        }
        while (true) {
            QueueCore next = (QueueCore) this._next;
            if (next != null) {
                return next;
            }
            NEXT.compareAndSet(this, null, this.allocateNextCopy(state));
        }
    }

    private QueueCore allocateNextCopy(long state) {
        QueueCore next = new QueueCore(this.capacity * 2, this.singleConsumer);
        int head = (int) (state & HEAD_MASK);
        int tail = (int) ((state & TAIL_MASK) >> TAIL_SHIFT);
        while ((head & this.mask) != (tail & this.mask)) {
            Object element = this.array.get(head & this.mask);
            next.array.set(head & next.mask, element != null ? element : new Placeholder(head));
            head++;
        }
        next._state = state & ~FROZEN_MASK;
        return next;
    }

    /** Stands in a copied ring for an element whose adder had not written it yet. */
    static final class Placeholder {
        final int index;

        Placeholder(int index) {
            this.index = index;
        }
    }
}
