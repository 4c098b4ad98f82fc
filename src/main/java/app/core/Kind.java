/*
 * Five fixed kinds with byte codes 0 to 4. They are looked up by code through BY_CODE, which the
 * static block fills in declaration order.
 */
package app.core;

public final class Kind {
    public static final Kind NONE = new Kind(0);
    public static final Kind EXTENDS = new Kind(1);
    public static final Kind SECOND = new Kind(2);
    public static final Kind THIRD = new Kind(3);
    public static final Kind FOURTH = new Kind(4);

    public static final ByteObjectMap BY_CODE;

    public final byte code;

    public Kind(int code) {
        // The code is cast to byte, so values outside -128..127 wrap: 300 becomes 44.
        this.code = (byte) code;
    }

    static {
        Kind[] values = { NONE, EXTENDS, SECOND, THIRD, FOURTH };
        BY_CODE = new ByteObjectMap();
        for (Kind val : values.clone()) {
            BY_CODE.put(val.code, val);
        }
    }

    /** The five kinds in code order. */
    public static Kind[] values() {
        // A new array is built on each call, so a caller may change it without affecting others.
        return new Kind[] { NONE, EXTENDS, SECOND, THIRD, FOURTH };
    }
}
