/*
 * Fixed table of five levels whose index and byte value are equal, 0 through 4, listed in VALUES
 * in that order.
 */
package app.core;

public final class Level3 {
    public static final Level3 FIRST = new Level3(0, 0);
    public static final Level3 SECOND = new Level3(1, 1);
    public static final Level3 THIRD = new Level3(2, 2);
    public static final Level3 FOURTH = new Level3(3, 3);
    public static final Level3 FIFTH = new Level3(4, 4);
    public static final Level3[] VALUES = {FIRST, SECOND, THIRD, FOURTH, FIFTH};
    /**
     * A separate array from VALUES, so writing into one does not change the other.
     */
    public static final Level3[] cachedValues = VALUES.clone();
    public final int index;
    public final byte byteValue;

    public Level3(int i, int value) {
        index = i;
        byteValue = (byte) value;
    }
}
