/*
 * Three fixed Status constants, each pairing its position in VALUES (0, 1, 2) with a short value,
 * so VALUES[i].index equals i for all three.
 */
package app.core;

public final class Status {
    public static final Status FIRST = new Status(0, (short) 1663);
    public static final Status SECOND = new Status(1, (short) 1772);
    public static final Status THIRD = new Status(2, (short) 1660);

    public static final Status[] VALUES = {FIRST, SECOND, THIRD};

    public final int index;
    public final short value;

    public Status(int index, short value) {
        this.index = index;
        this.value = value;
    }
}
