/*
 * Three fixed constants, each pairing a byte code with a position, are listed in VALUES and
 * indexed by code in BY_CODE during class initialization.
 */
package app.core;

public final class Phase {
    public final byte code;
    public final int position;
    public final static Phase ZERO = new Phase((byte) 0, 0);
    public final static Phase ONE = new Phase((byte) 1, 1);
    public final static Phase TWO = new Phase((byte) 2, 2);

    public Phase(byte code, int num) {
        this.position = num;
        this.code = code;
    }

    /**
     * Static fields initialize in textual order, so this must stay after ZERO, ONE and TWO or it
     * would hold nulls.
     */
    public static final Phase[] VALUES = new Phase[]{ZERO, ONE, TWO};
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    static {
        Phase[] values = VALUES.clone();
        for (Phase value : values) {
            BY_CODE.put(value.code, value);
        }
    }
}
