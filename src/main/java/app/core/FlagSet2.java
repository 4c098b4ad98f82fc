/*
 * Holds a 64-bit mask with two ints; hasBit(3) on mask 0b1000 returns true.
 */
package app.core;

public final class FlagSet2 {
    public final int group;
    public final int shift;
    public final long bits;

    public FlagSet2(long j, int x, int y) {
        this.group = x;
        this.shift = y;
        this.bits = j;
    }

    public final boolean hasBit(byte bit) {
        return (bits & (1L << bit)) != 0L;
    }
}
