/*
 * Appends edits to a growing char array in which a unit's range gives its meaning. Units
 * 0x0000-0x0FFF are an unchanged run of value+1 chars, 0x1000-0x6FFF pack a deletion of 1-6 and an
 * insertion of 0-7 with a repeat count, and 0x7000-0x7FFF head any other replacement.
 * encodedLength keeps the running sum of insertions minus deletions, and modCount counts non-empty
 * replacements.
 */
package app.core;

import java.nio.BufferOverflowException;
import java.util.Arrays;

/**
 * Records unchanged spans and replacements as compact char-encoded runs.
 */
public final class DeltaEncoder {
    public char[] array;
    public int length;
    public int encodedLength;
    public int modCount;

    public DeltaEncoder() {
        this.array = new char[100];
    }

    public void grow() {
        int newlen;
        // Capacity goes from 100 to 2000, then doubles, and finally caps at Integer.MAX_VALUE; any
        // step of fewer than 5 units is rejected.
        if (array.length == 100) {
            newlen = 2000;
        } else if (array.length == Integer.MAX_VALUE) {
            throw new BufferOverflowException();
        } else if (array.length >= 1073741823) {
            newlen = Integer.MAX_VALUE;
        } else {
            newlen = array.length * 2;
        }

        if (newlen - array.length < 5) {
            throw new BufferOverflowException();
        }
        array = Arrays.copyOf(array, newlen);
    }

    public void append(int c) {
        if (length >= array.length) {
            grow();
        }
        array[length++] = (char) c;
    }

    public void addReplace(int dele, int ins) {
        if (dele < 0 || ins < 0) {
            throw new IllegalArgumentException("addReplace(" + dele + ", " + ins + "): "
                    + "both lengths must be non-negative");
        }
        if (dele == 0 && ins == 0) {
            return;
        }
        modCount++;
        int difference = ins - dele;
        if (difference != 0) {
            if (difference > 0
                    && encodedLength >= 0
                    && difference > Integer.MAX_VALUE - encodedLength) {
                throw new IndexOutOfBoundsException();
            }
            if (difference < 0
                    && encodedLength < 0
                    && difference < Integer.MIN_VALUE - encodedLength) {
                throw new IndexOutOfBoundsException();
            }
            encodedLength += difference;
        }

        boolean c0 = dele > 0;
        boolean c1 = dele <= 6;
        boolean c2 = ins <= 7;
        if (c0 && c1 && c2) {
            // addReplace(2, 3) gives 0x2600, and repeating it turns that tail into 0x2601. The low
            // 9 bits therefore hold repeats minus one, up to 512 per unit, and an empty array's
            // 0xFFFF tail never merges.
            int len = (dele << 12) | (ins << 9);
            int tail = length > 0 ? array[length - 1] : 0xFFFF;
            boolean d0 = 0xFFF < tail;
            boolean d1 = tail < 0x6FFF;
            boolean d2 = (tail & ~0x1FF) == len;
            boolean d3 = (tail & 0x1FF) < 0x1FF;
            if (d0 && d1 && d2 && d3) {
                array[length - 1] = (char) (tail + 1);
            } else {
                append(len);
            }
            return;
        }

        // This medium form is used while both lengths stay under 61, pure insertions included:
        // addReplace(0, 5) appends 0x7005.
        if (dele < 0x3D && ins < 0x3D) {
            append(0x7000 | (dele << 6) | ins);
            return;
        }

        // A long record needs at most 5 units: the head plus up to two for each length.
        if (array.length - length < 5) {
            grow();
        }

        // The head unit at array[length] is written last, after the length units that follow it.
        int pos = length + 1;
        int values;
        // Each length gets a 6-bit code in the head. Under 61 the code is the length itself, 61
        // means one following unit holds it, and 62 or 63 mean two units carrying bits 15-29 and
        // 0-14, with bit 30 going into the code. For example, addReplace(100, 2) writes 0x7F42
        // then 0x8064.
        if (dele < 0x3D) {
            values = (dele << 6) | 0x7000;
        } else if (dele <= 0x7FFF) {
            array[pos++] = (char) (dele | 0x8000);
            values = 0x7F40;
        } else {
            array[pos++] = (char) ((dele >> 15) | 0x8000);
            array[pos++] = (char) (dele | 0x8000);
            values = ((dele >> 30) + 0x3E) << 6 | 0x7000;
        }

        if (ins < 0x3D) {
            values = values | ins;
        } else if (ins <= 0x7FFF) {
            values = values | 0x3D;
            array[pos++] = (char) (ins | 0x8000);
        } else {
            values = values | (ins >> 30) + 0x3E;
            array[pos++] = (char) ((ins >> 15) | 0x8000);
            array[pos++] = (char) (ins | 0x8000);
        }
        array[pos - 1 - (pos - length - 1)] = (char) values;
        length = pos;
    }

    public void addUnchanged(int len) {
        if (len < 0) {
            throw new IllegalArgumentException("addUnchanged(" + len + "): "
                    + "length must not be negative");
        }
        // An unchanged unit under 0xFFF can absorb more: a last unit of 0xFF0 plus 20 fills to
        // 0xFFF and carries 5, which is appended as 0x004; replacement units are never extended
        // here.
        int last = length > 0 ? array[length - 1] : 0xFFFF;
        if (last < 0xFFF) {
            if (0xFFF - last >= len) {
                array[length - 1] = (char) (last + len);
                return;
            }
            array[length - 1] = (char) 0xFFF;
            len -= 0xFFF - last;
        }
        for (; len >= 0x1000; len -= 0x1000) {
            append(0xFFF);
        }
        if (len > 0) {
            append(len - 1);
        }
    }
}
