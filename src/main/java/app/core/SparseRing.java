/*
 * Treats an int array as a ring in which nonzero slots mark pending items. head is the current
 * position and count is the number of occupied slots. takeNext and advance move the head and clear
 * any slot they land on, decreasing count. reset clears everything, growing the array when needed.
 */
package app.core;

public final class SparseRing {

    public int head;

    public int count;

    public int[] slots;

    /**
     * Moves the head to the next occupied slot, clearing it, and returns the distance
     * travelled; wraps around to the start of the ring when nothing follows the head.
     */
    public final int takeNext() {
        // If no slot is occupied, the wrap-around scan runs past the end of the array and throws.
        int i = this.head;
        while (true) {
            i++;
            int[] iArr = this.slots;
            if (i >= iArr.length) {
                // Wrapping counts the steps to the end plus the index found: with length 8, head 6
                // and only slot 2 set, the result is 2 + 2 = 4 and head becomes 2.
                int length = iArr.length - this.head;
                int i2 = 0;
                while (true) {
                    int[] iArr2 = this.slots;
                    if (iArr2[i2] != 0) {
                        iArr2[i2] = 0;
                        this.count--;
                        this.head = i2;
                        return length + i2;
                    }
                    i2++;
                }
            } else if (iArr[i] != 0) {
                iArr[i] = 0;
                this.count--;
                int i3 = i - this.head;
                this.head = i;
                return i3;
            }
        }
    }

    public final void advance(int shift) {
        // A single subtraction wraps the index, so shift must be below the ring length: head 6
        // plus shift 3 on length 8 lands on 1.
        int i = this.head + shift;
        if (i >= this.slots.length) {
            i -= this.slots.length;
        }
        int[] iArr = this.slots;
        if (iArr[i] != 0) {
            iArr[i] = 0;
            this.count--;
        }
        this.head = i;
    }

    public final void reset(int capacity) {
        // A large enough array is reused, so slots.length can exceed capacity; either way every
        // slot is zeroed.
        if (capacity > this.slots.length) {
            this.slots = new int[capacity];
        }
        int i = this.slots.length;
        while (true) {
            i--;
            if (i < 0) {
                break;
            } else {
                this.slots[i] = 0;
            }
        }
        this.count = 0;
        this.head = 0;
    }
}
