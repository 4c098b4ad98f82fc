/*
 * Defines a fixed set of instances, each pairing a byte code with an int level. A lookup from code
 * to instance is built once when the class loads. Named constants cover some codes; the remaining
 * codes exist only inside VALUES.
 */
package app.core;

public final class ByteCodeEnum {

    /** Constants **/
    // region
    public static final ByteCodeEnum NONE = new ByteCodeEnum((byte) 0x00, 0);

    public static final ByteCodeEnum LOW = new ByteCodeEnum((byte) 0x01, 1);

    public static final ByteCodeEnum MEDIUM = new ByteCodeEnum((byte) 0x02, 2);

    public static final ByteCodeEnum HIGH = new ByteCodeEnum((byte) 0x03, 3);

    public static final ByteCodeEnum CRITICAL = new ByteCodeEnum((byte) 0x04, 4);

    public static final ByteCodeEnum DISABLED = new ByteCodeEnum((byte) 0x05, 5);

    public static final ByteCodeEnum ACTIVE = new ByteCodeEnum((byte) 0x07, 7);

    public static final ByteCodeEnum PAUSED = new ByteCodeEnum((byte) 0x08, 8);

    /**
     * Ordered by code, so VALUES[i].code equals i for every entry from 0x00 to 0x0B. The NONE
     * through PAUSED entries are the same objects as the named constants.
     */
    public static final ByteCodeEnum[] VALUES = new ByteCodeEnum[] {
            NONE,
            LOW,
            MEDIUM,
            HIGH,
            CRITICAL,
            DISABLED,
            new ByteCodeEnum((byte) 0x06, 6),
            ACTIVE,
            PAUSED,
            new ByteCodeEnum((byte) 0x09, 9),
            new ByteCodeEnum((byte) 0x0A, 10),
            new ByteCodeEnum((byte) 0x0B, 11)
    };

    public static final EnumRegistry LOOKUP;
    static {
        // Fills LOOKUP from a clone of VALUES. All twelve codes are distinct, so each put adds a
        // new key.
        final ByteCodeEnum[] values = VALUES.clone();
        final EnumRegistry EnumRegistry = new EnumRegistry();
        for (ByteCodeEnum ByteCodeEnum : values) {
            EnumRegistry.put(ByteCodeEnum.code, ByteCodeEnum);
        }

        LOOKUP = EnumRegistry;
    }
    // endregion



    /** Fields **/
    // region

    public final int level;
    public final byte code;

    public ByteCodeEnum(byte byteCode, int level) {
        this.level = level;
        code = byteCode;
    }

    // endregion

}
