package app.core;

import java.nio.ByteBuffer;

/**
 * Base of the fixed-layout records a table of offsets points at (see Holder2): read takes one
 * record's fields from the buffer at its offset. Also holds small static helpers: the debug
 * address of an object and the slot index of a single-bit flag.
 */
public abstract class DrawableCompat {
    public abstract void read(ByteBuffer buffer);

    /**
     * The mission table StatusPanel lists: 108 rows of category, unlock id, record id and record
     * key. The code gives no rows: all 0 until the game's data fills them.
     */
    public static final int[][] entries = new int[108][4];

    /** The identity hash of obj in hex, as debug output names objects. */
    public static String addressOf(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /** The class name and address of obj, or "null". */
    public static String toDebugString(Object obj) {
        return obj == null ? "null" : obj.getClass().getName() + '@' + addressOf(obj);
    }

    /** The slot of a single-bit flag: 1 gives 0, 2 gives 1, 16 gives 4. */
    public static int bitIndex(int flag) {
        return Integer.numberOfTrailingZeros(flag);
    }
}
