/*
 * Nine status values, each pairing a byte code with a wire code, plus a lookup by byte code.
 */
package app.core;

public final class StatusCode3 {
    public static final StatusCode3 IDLE = new StatusCode3((byte) 0, 3050);
    public static final StatusCode3 STARTING = new StatusCode3((byte) 2, 3052);
    public static final StatusCode3 RUNNING = new StatusCode3((byte) 5, 3055);
    public static final StatusCode3 STOPPED = new StatusCode3((byte) 7, 3057);
    /**
     * Byte codes run from 0 to 8, each wire code is 3050 plus the byte code, and only four entries
     * have names.
     */
    public static final StatusCode3[] VALUES =
            {IDLE, new StatusCode3((byte) 1, 3051), STARTING, new StatusCode3((byte) 3, 3053),
                    new StatusCode3((byte) 4, 3054), RUNNING, new StatusCode3((byte) 6, 3056),
                    STOPPED, new StatusCode3((byte) 8, 3058)};
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte byteCode;
    public final int wireCode;

    static {
        // This works because VALUES and BY_CODE are initialised above it, in textual order.
        for (StatusCode3 t : VALUES.clone()) {
            BY_CODE.put(t.byteCode, t);
        }
    }

    public StatusCode3(byte byteCode, int wireCode) {
        this.byteCode = byteCode;
        this.wireCode = wireCode;
    }
}
