/*
 * Hash index of fixed-length windows over int or char sequences, used to find an earlier position
 * holding the same run. resetTable sizes the open-addressed table and sets the window length in
 * base. indexInts or indexChars then hash each window start and record it. findSlot probes by
 * double hashing and compares whole windows to confirm a match. A slot packs the truncated hash
 * above shift and the start plus one below it, so zero marks an empty slot.
 */
package app.core;

import java.util.Arrays;

public final class HashIndex {
    public int capacity;
    public int[] table;
    public int mask;
    public int shift;
    public int base;

    public final int findSlot(int[] iArr, char[] cArr, int[] iArr2, char[] cArr2, int i, int i2) {
        // Only the hash bits that survive the shift are compared. Different hashes can therefore
        // meet here, and the full range comparison below tells them apart.
        int i3 = i2 << this.shift;
        int i4 = this.capacity - 1;
        // The step runs from 1 to capacity - 1 and also serves as the first slot. With capacity
        // 6007 and hash 13, probing visits 14, 28, 42 and onward modulo 6007.
        int i5 = i2 % i4;
        if (i5 < 0) {
            i5 += i4;
        }
        int i6 = i5 + 1;
        int i7 = i6;
        while (true) {
            int i8 = this.table[i7];
            if (i8 == 0) {
                // A miss returns the empty slot complemented, which is always negative, so callers
                // insert at ~result.
                return ~i7;
            }
            int i9 = this.mask;
            if ((i8 & (~i9)) == i3) {
                int i10 = (i8 & i9) - 1;
                int i11 = this.base;
                // With iArr set, two int windows are compared. With only iArr2 set, chars are
                // compared against ints. With neither set, two char arrays are compared.
                if (iArr != null) {
                    if (Ranges.intsEqual(i10, i, i11, iArr, iArr2)) {
                        return i7;
                    }
                } else if (iArr2 != null) {
                    if (Ranges.charsMatchInts(i10, i, i11, cArr, iArr2)) {
                        return i7;
                    }
                } else if (Ranges.charsEqual(i10, i, i11, cArr, cArr2)) {
                    return i7;
                }
            }
            i7 = (i7 + i6) % this.capacity;
        }
    }

    public final void indexChars(int i, char[] cArr, int i2, int i3) {
        int i4 = this.base;
        int i5 = i2 - i4;
        int i6 = i3 - i4;
        // Indexing resumes just after start i2 - base when that lies beyond i, and it stops at
        // start i3 - base.
        if (i5 >= i) {
            i = i5 + 1;
        }
        while (i <= i6) {
            int i7 = i + 1;
            int c = cArr[i];
            int i8 = i + this.base;
            int i9 = i7;
            do {
                int i10 = i9 + 1;
                c = (c * 37) + cArr[i9];
                i9 = i10;
            } while (i9 < i8);
            int findSlot = findSlot(null, cArr, null, cArr, i, c);
            if (findSlot < 0) {
                // Only first occurrences are stored: a window equal to one already indexed keeps
                // the earlier position.
                this.table[~findSlot] = (c << this.shift) | i7;
            }
            i = i7;
        }
    }

    public final void resetTable(int i, int i2) {
        int i3;
        int i4 = (i - i2) + 1;
        // Larger ranges need more position bits below the hash. Up to 4095 windows fit in 12 low
        // bits, and each tier widens both the mask and the table.
        if (i4 <= 4095) {
            this.shift = 12;
            this.mask = 4095;
            i3 = 6007;
        } else if (i4 <= 32767) {
            this.shift = 15;
            this.mask = 32767;
            i3 = 50021;
        } else if (i4 <= 131071) {
            this.shift = 17;
            this.mask = 131071;
            i3 = 200003;
        } else {
            this.shift = 21;
            this.mask = 2097151;
            i3 = 1500007;
        }
        int[] iArr = this.table;
        // An existing array is reused when it is large enough. Only its first i3 slots are
        // cleared, and capacity keeps probing inside them.
        if (iArr == null || i3 > iArr.length) {
            this.table = new int[i3];
        } else {
            Arrays.fill(iArr, 0, i3, 0);
        }
        this.capacity = i3;
        this.base = i2;
    }

    public final void indexInts(int[] iArr, int i, int i2) {
        int i3 = i - this.base;
        int i4 = i3 >= 0 ? i3 + 1 : 0;
        int i5 = i2 - this.base;
        while (i4 <= i5) {
            int hashRange = hashRange(iArr, i4);
            int findSlot = findSlot(iArr, null, iArr, null, i4, hashRange);
            if (findSlot < 0) {
                this.table[~findSlot] = (hashRange << this.shift) | (i4 + 1);
            }
            i4++;
        }
    }

    public final int hashRange(int[] iArr, int i) {
        // At least two elements are always combined, so base must be 2 or more. With base 3 the
        // hash is (a*37 + b)*37 + c.
        int i2 = i + 1;
        int i3 = iArr[i];
        int i4 = i + this.base;
        while (true) {
            int i5 = i2 + 1;
            i3 = (i3 * 37) + iArr[i2];
            if (i5 >= i4) {
                return i3;
            }
            i2 = i5;
        }
    }
}
