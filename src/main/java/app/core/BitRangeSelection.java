/*
 * Tracks a set of selected indices as a BitSet plus its lowest and highest set index, which hold
 * Integer.MAX_VALUE and Integer.MIN_VALUE while empty, so highest >= lowest means non-empty. The
 * range callbacks add, replace, toggle or clear inclusive ranges, store their two endpoints in the
 * inherited cursor fields and then call clearAll. adjustForInsertion and adjustForRemoval shift
 * the bits so they follow index changes before passing the call to the superclass.
 */
package app.core;

import java.util.BitSet;

public final class BitRangeSelection extends IterCursor {
    public final BitSet bits;
    public int lowest;
    public int highest;

    public BitRangeSelection() {
        this.bits = new BitSet();
        this.lowest = Integer.MAX_VALUE;
        this.highest = Integer.MIN_VALUE;
    }

    @Override
    public final void adjustForRemoval(int start, int len) {
        // Copies each bit down by len from start up to highest, so the bits in [start, start+len)
        // are overwritten; for bits {2,5}, start 3 and len 1, the result is {2,4}.
        if (start <= this.highest) {
            for (int c = start; c <= this.highest; ++c) {
                if (this.bits.get(c + len)) {
                    this.bits.set(c);
                } else {
                    this.bits.clear(c);
                }
            }
            // The bounds are rebuilt: lowest from the first set bit, and highest by scanning down
            // from its old value, since no shifted bit can lie above it.
            this.lowest = this.bits.nextSetBit(0);
            if (this.lowest < 0) {
                this.lowest = Integer.MAX_VALUE;
                this.highest = Integer.MIN_VALUE;
            } else {
                while (this.highest >= this.lowest && !this.bits.get(this.highest)) {
                    --this.highest;
                }
            }
        }
        super.adjustForRemoval(start, len);
    }

    @Override
    public final void onRangeSet(int start, int end) {
        this.cursor = start;
        this.expectedModCount = end;
        int minIndex = Math.min(start, end);
        int maxIndex = Math.max(start, end);
        for (int i = minIndex; i <= maxIndex; i++) {
            if (!this.bits.get(i)) {
                this.bits.set(i);
                this.lowest = Math.min(this.lowest, i);
                this.highest = Math.max(this.highest, i);
            }
        }
        this.clearAll();
    }

    @Override
    public final void onRangeMoved(int fromIndex, int toIndex) {
        this.cursor = fromIndex;
        this.expectedModCount = toIndex;
        this.lowest = Math.min(fromIndex, toIndex);
        this.highest = Math.max(fromIndex, toIndex);
        this.bits.clear();
        // BitSet.set takes an exclusive end, hence highest + 1.
        this.bits.set(this.lowest, this.highest + 1);
        this.clearAll();
    }

    @Override
    public final void onReset() {
        if (this.highest >= this.lowest) {
            this.lowest = Integer.MAX_VALUE;
            this.highest = Integer.MIN_VALUE;
            this.bits.clear();
            this.clearAll();
        }
    }

    public final void unsetBit(int index) {
        if (this.bits.get(index)) {
            this.bits.clear(index);
            if (index == this.lowest) {
                // When the lowest bit goes, the next set bit becomes lowest; if none is left, the
                // set is empty and both bounds take their sentinels.
                this.lowest = this.bits.nextSetBit(this.lowest + 1);
                if (this.lowest < 0) {
                    this.lowest = Integer.MAX_VALUE;
                    this.highest = Integer.MIN_VALUE;
                    return;
                }
            }
            if (index == this.highest) {
                do {
                    --this.highest;
                } while (this.highest >= this.lowest && !this.bits.get(this.highest));
            }
        }
    }

    @Override
    public final boolean matchesIndex(int index) {
        return this.bits.get(index);
    }

    @Override
    public final void onRangeInserted(int startIndex, int count) {
        this.cursor = startIndex;
        this.expectedModCount = count;
        // Only a non-empty selection changes; each index in the inclusive range is cleared through
        // unsetBit so the bounds stay correct.
        if (this.highest >= this.lowest) {
            int minIndex = Math.min(startIndex, count);
            int maxIndex = Math.max(startIndex, count);
            for (int i = minIndex; i <= maxIndex; i++) {
                this.unsetBit(i);
            }
            this.clearAll();
        }
    }

    @Override
    public final void onRangeRemoved(int fromIndex, int toIndex) {
        this.cursor = fromIndex;
        this.expectedModCount = toIndex;
        int minIndex = Math.min(fromIndex, toIndex);
        int maxIndex = Math.max(fromIndex, toIndex);
        // Toggles every index in the inclusive range: set bits are cleared through unsetBit, and
        // clear bits are set and widen the bounds.
        for (int i = minIndex; i <= maxIndex; i++) {
            if (this.bits.get(i)) {
                this.unsetBit(i);
            } else if (!this.bits.get(i)) {
                this.bits.set(i);
                this.lowest = Math.min(this.lowest, i);
                this.highest = Math.max(this.highest, i);
            }
        }
        this.clearAll();
    }

    @Override
    public final void adjustForInsertion(int start, int len) {
        if (start <= this.highest) {
            int c = this.highest;
            // Walks from highest down to start so each bit is copied up by len before a lower copy
            // can overwrite it; for {2,5}, start 3 and len 2, this yields {2,7}.
            while (true) {
                if (c < start) break;
                if (this.bits.get(c)) {
                    this.bits.set(c + len);
                } else {
                    this.bits.clear(c + len);
                }
                c--;
            }
            this.bits.clear(start, start + len);
            this.highest += len;
            // lowest moves only when the insertion point is at or before it.
            if (start <= this.lowest) {
                this.lowest += len;
            }
        }
        super.adjustForInsertion(start, len);
    }
}
