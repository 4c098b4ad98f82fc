/*
 * Holds data for two sides, each with a BlockIndexRange built with 10, a count, six cells and two
 * flags, plus the side this instance belongs to.
 */
package app.core;

public final class SlotPair3 {
    public final boolean active;
    public final int[] counts = new int[2];
    public final SpawnInfo[][] cells = new SpawnInfo[2][6];
    public boolean dirty = false;
    public final String label;
    public final BlockIndexRange[] pools = new BlockIndexRange[2];
    public final byte side;
    public final boolean visible;
    public final boolean[] sideFlagsA = {false, false};
    public final boolean[] sideFlagsB = {false, false};

    public SlotPair3(byte side, String label, boolean active, boolean visible) {
        this.side = side;
        this.label = label;
        this.active = active;
        this.visible = visible;
        this.pools[0] = new BlockIndexRange(10);
        this.pools[1] = new BlockIndexRange(10);
    }

    /**
     * Returns 1 for side 0 and 0 for any other side value.
     */
    public final byte getOtherSide() {
        return (byte) (this.side == 0 ? 1 : 0);
    }

    /**
     * Indexes the pools by side, so side must be 0 or 1, or an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public final BlockIndexRange getCurrentPool() {
        return this.pools[this.side];
    }
}
