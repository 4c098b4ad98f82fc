/*
 * Holds a reordering of primary weights. build turns a list of reorder codes into a 256-entry
 * lead-byte map plus a sorted long table for split lead bytes. decode then rewrites a weight's top
 * byte from the map, or from the table when the byte is split. equals and hashCode both compare
 * flags, then extra only when flag bits 4 or 8 are set, then the codes.
 */
package app.core;

import java.util.Arrays;

public final class CharFlags extends CountedCloneable {
    public static final int[] EMPTY_INTS = new int[0];
    public char[] chars;
    public byte[] byteMap;
    public long extra;
    public long[] longs;
    public long limit;
    public int[] codes;
    public int pad;
    public int flags;

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!CharFlags.class.equals(other.getClass())) {
            return false;
        }
        CharFlags o = (CharFlags) other;
        if (this.flags != o.flags) {
            return false;
        }
        // The mask 12 tests bits 4 and 8, the same test hashCode uses, so equal objects hash
        // alike.
        if ((this.flags & 12) != 0 && this.extra != o.extra) {
            return false;
        }
        if (!Arrays.equals(this.codes, o.codes)) {
            return false;
        }
        return true;
    }

    @Override
    public final CharFlags clone() {
        // chars gets its own array copy; the other fields are left as super.copy returns them.
        CharFlags c = (CharFlags) super.copy();
        c.chars = (char[]) this.chars.clone();
        return c;
    }

    public final void build(CollationData data, int[] newCodes) {
        // No codes, or the single code 103, means no reordering, and the fields are cleared.
        if (newCodes.length == 0 || (newCodes.length == 1 && newCodes[0] == 103)) {
            reset();
            return;
        }
        DialogBuilder ranges = new DialogBuilder(5);
        data.setReorderCodes2(newCodes, false, ranges);
        int rangesLength = ranges.tag;
        if (rangesLength == 0) {
            reset();
            return;
        }
        int[] ranges2 = (int[]) ranges.data;
        // limit keeps the top 16 bits of the last range; decode passes any weight at or above it
        // through unchanged.
        this.limit = ranges2[rangesLength - 1] & 0xffff0000L;
        byte[] map = new byte[256];
        int pos = 0;
        int i0 = -1;
        int k = 0;
        while (k < rangesLength) {
            int range = ranges2[k];
            // Each range int holds its start lead byte in bits 24 to 31, a split marker in bits 16
            // to 23 and an offset in the low byte. Every byte before the start is shifted by that
            // offset: for range 0x40000002, byte 0x30 maps to 0x32.
            int start = range >>> 24;
            while (pos < start) {
                map[pos] = (byte) (pos + range);
                pos++;
            }
            // a split lead byte maps to 0 and is resolved through the long table
            if ((range & 0xff0000) != 0) {
                map[start] = 0;
                start++;
                if (i0 < 0) {
                    i0 = k;
                }
                pos = start;
            }
            k++;
        }
        // Bytes after the last range map to themselves.
        while (pos <= 255) {
            map[pos] = (byte) pos;
            pos++;
        }
        // The long table receives every range from the first split one to the end, so it is empty
        // when no range was split.
        int firstRange = i0 < 0 ? 0 : rangesLength - i0;
        int firstIndex = i0 < 0 ? 0 : i0;
        this.byteMap = map;
        this.codes = newCodes;
        initLongs(firstIndex, firstRange, ranges2);
    }

    public final void initLongs(int firstIndex, int firstRange, int[] ranges) {
        if (firstRange == 0) {
            this.longs = null;
            return;
        }
        this.longs = new long[firstRange];
        int w = 0;
        int i = firstIndex;
        do {
            long[] jArr = this.longs;
            int i2 = w;
            w++;
            int i3 = i;
            i++;
            // Entries are widened as unsigned 32-bit values so that the comparisons in decode stay
            // positive.
            jArr[i2] = ranges[i3] & 4294967295L;
        } while (w < firstRange);
    }

    public final void setFlag(int flag, boolean on) {
        this.flags = on ? this.flags | flag : this.flags & (~flag);
    }

    public final long decode(long range) {
        byte b2 = this.byteMap[((int) range) >>> 24];
        // A nonzero mapped byte, or a weight of 0 or 1, just swaps the top byte: with
        // byteMap[0x30] = 0x32, 0x30123456 becomes 0x32123456.
        if (b2 != 0 || range <= 1) {
            return (range & 16777215L) | ((b2 & 0xffL) << 24);
        }
        if (range >= this.limit) {
            return range;
        }
        // Setting the low 16 bits makes the loop stop at the first entry whose top 16 bits exceed
        // the weight's. The loop ends because range < limit and the table holds the last range.
        long norm16 = range | 65535;
        int i = 0;
        long entry;
        while (true) {
            entry = this.longs[i];
            if (norm16 < entry) {
                break;
            }
            i++;
        }
        // the low 16 bits of the matching entry hold the lead-byte offset
        return range + ((long) (short) (int) entry << 24);
    }

    public final void reset() {
        this.byteMap = null;
        this.limit = 0L;
        this.longs = null;
        // codes becomes an empty array rather than null, so equals and hashCode still work after a
        // reset.
        this.codes = EMPTY_INTS;
    }

    @Override
    public final int hashCode() {
        // The flags are shifted past the low byte, then the code count is folded in and each code
        // is shifted left by its index: codes {1, 2} contribute 1 ^ 4.
        int hash = this.flags << 8;
        if ((this.flags & 12) != 0) {
            hash = (int) (hash ^ this.extra);
        }
        int hash2 = hash ^ this.codes.length;
        for (int i = 0; i < this.codes.length; i++) {
            hash2 ^= this.codes[i] << i;
        }
        return hash2;
    }
}
