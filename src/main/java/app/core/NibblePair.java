/*
 * Packs two small values into one byte, one per four-bit half, and hands out shared instances:
 * of() returns a cached pair from GRID for high 0–14 and low 0–5, or INVALID for (-1, -1). toByte
 * and fromByte are inverses, with a nibble of 15 standing for -1.
 */
package app.core;

/**
 * Pair of small byte values that packs into one byte, four bits each.
 * Instances are cached for a 15 x 6 grid plus the invalid pair (-1, -1).
 */
public final class NibblePair {

    public final byte high;
    public final byte low;

    public static final NibblePair[][] GRID = new NibblePair[15][6];
    public static final NibblePair INVALID = new NibblePair((byte) -1, (byte) -1);

    static {
        for (byte row = 0; row < GRID.length; row++) {
            for (byte col = 0; col < GRID[row].length; col++) {
                GRID[row][col] = new NibblePair(row, col);
            }
        }
    }

    public NibblePair(byte high, byte low) {
        this.high = high;
        this.low = low;
    }

    public static NibblePair of(byte high, byte low) {
        // Testing high's range first keeps GRID[high] from being indexed out of bounds.
        if (0 <= high && high < GRID.length && 0 <= low && low < GRID[high].length) {
            return GRID[high][low];
        }
        if (high == -1 && low == -1) {
            return INVALID;
        }
        throw new IllegalStateException(DuelUtils.formatPair("Out of range: ", high, " ", low));
    }

    public static NibblePair fromByte(byte b) {
        byte upper = (byte) ((b >> 4) & 15);
        byte lower = (byte) (b & 15);
        // The lower nibble becomes high and the upper becomes low, matching toByte: 0x53 gives (3,
        // 5), and 0xFF gives INVALID.
        return of(lower == 15 ? (byte) -1 : lower, upper == 15 ? (byte) -1 : upper);
    }

    public byte toByte() {
        return (byte) ((this.high & 15) | ((this.low << 4) & 240));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NibblePair)) return false;
        NibblePair nibblePair = (NibblePair) o;
        return nibblePair.high == this.high
                && nibblePair.low == this.low;
    }

    @Override
    public int hashCode() {
        return toByte() + getClass().hashCode() + 12;
    }
}
