/*
 * Fixed table of thirteen error codes, each holding a byte index, an int code equal to that index,
 * and a resource id. The static block registers every entry in REGISTRY keyed by its index.
 */
package app.core;

public final class ErrorCode2 {
    public static final ErrorCode2[] VALUES = {new ErrorCode2((byte) 0, 0, 6700), new ErrorCode2((byte) 1, 1, 6701), new ErrorCode2((byte) 2, 2, 16777230), new ErrorCode2((byte) 3, 3, 6703), new ErrorCode2((byte) 4, 4, 6704), new ErrorCode2((byte) 5, 5, 5624), new ErrorCode2((byte) 6, 6, 6705), new ErrorCode2((byte) 7, 7, 6706), new ErrorCode2((byte) 8, 8, 6707), new ErrorCode2((byte) 9, 9, 6708), new ErrorCode2((byte) 10, 10, 6709), new ErrorCode2((byte) 11, 11, 6710), new ErrorCode2((byte) 12, 12, 6711)};
    public static final ByteObjectMap REGISTRY = new ByteObjectMap();
    public final int code;
    public final byte index;
    public final int resourceId;

    static {
        // This block runs after VALUES and REGISTRY are initialised because static initializers
        // execute in textual order, so moving it above those fields would leave them null.
        ErrorCode2[] values = VALUES.clone();
        for (ErrorCode2 errorCode2 : values) {
            REGISTRY.put(errorCode2.index, errorCode2);
        }
    }

    public ErrorCode2(byte b, int i, int i2) {
        this.code = i;
        this.index = b;
        this.resourceId = i2;
    }
}
