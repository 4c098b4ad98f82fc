/*
 * Hands out two reusable QueueIterator objects over one RingQueue in turn rather than a new one
 * per loop. Both are created on the first iterator() call with the stored reverse flag, which the
 * one-argument constructor sets to true.
 */
package app.core;

import java.util.Iterator;

public final class DualIterable implements Iterable {
    public final RingQueue source;
    public final boolean reverse;
    public QueueIterator primary;
    public QueueIterator alternate;

    // Constructor Methods

    public DualIterable(RingQueue slot_grid) {
        this(slot_grid, true);
    }

    public DualIterable(RingQueue slot_grid, boolean reuse) {
        this.source = slot_grid;
        this.reverse = reuse;
    }


    // Normal Methods

    @Override
    public final Iterator iterator() {
        if (this.primary == null) {
            this.primary = new QueueIterator(this.source, this.reverse);
            this.alternate = new QueueIterator(this.source, this.reverse);
        }

        // Each call resets and returns whichever iterator is inactive and deactivates the other.
        // Calls therefore alternate primary, alternate, primary, and a third overlapping loop
        // restarts the first loop's position.
        if (!this.primary.active) {
            this.primary.position = 0;
            this.primary.active = true;
            this.alternate.active = false;
            return this.primary;
        } else {
            this.alternate.position = 0;
            this.alternate.active = true;
            this.primary.active = false;
            return this.alternate;
        }
    }
}
