/*
 * Seven fixed specs, each with an index, a shift, a block size and a capacity; four of them have
 * named constants, and all seven sit in VALUES in index order.
 */
package app.core;

public final class SizeSpec {
    public static final SizeSpec LARGE;
    public static final SizeSpec MEDIUM;
    public static final SizeSpec SMALL;
    public static final SizeSpec XLARGE;
    public static final SizeSpec[] VALUES;
    public final byte blockSize;
    public final int capacity;
    public final int index;
    public final byte shift;

    static {
        // Entries 0, 3 and 5 are reachable only through VALUES; shift is always index + 1, and
        // XLARGE alone has capacity 0.
        SizeSpec sizeSpec = new SizeSpec(0, (byte) 1, (byte) 8, 64);
        SMALL = new SizeSpec(1, (byte) 2, (byte) 2, 8);
        MEDIUM = new SizeSpec(2, (byte) 3, (byte) 4, 32);
        SizeSpec sizeSpec2 = new SizeSpec(3, (byte) 4, (byte) 8, 512);
        LARGE = new SizeSpec(4, (byte) 5, (byte) 2, 512);
        SizeSpec sizeSpec3 = new SizeSpec(5, (byte) 6, (byte) 8, 16);
        XLARGE = new SizeSpec(6, (byte) 7, (byte) 16, 0);
        VALUES = new SizeSpec[]{sizeSpec, SMALL, MEDIUM, sizeSpec2, LARGE, sizeSpec3, XLARGE};
    }

    public SizeSpec(int i, byte b, byte b2, int i2) {
        this.index = i;
        this.shift = b;
        this.blockSize = b2;
        this.capacity = i2;
    }
}
