/*
 * Defines a fixed table of eleven modes, each with an id, a byte key and an int code, and indexes
 * them by key in a ByteObjectMap during class initialization.
 */
package app.core;

public final class CodecMode {
    public static final CodecMode ZERO = new CodecMode(0x0, 0x0, 0x6f9);
    public static final CodecMode ONE = new CodecMode(0x1, 0x1, 0x6fa);
    public static final CodecMode THREE;
    public static final CodecMode[] VALUES;
    public static final ByteObjectMap LOOKUP;
    public final byte key;
    public final int id;
    public final int code;

    static {
        CodecMode two = new CodecMode(0x2, 0x2, 0x6fb);
        THREE = new CodecMode(0x3, 0x3, 0x6fc);
        CodecMode four = new CodecMode(0x4, 0x4, 0x6fd);
        CodecMode five = new CodecMode(0x5, 0x5, 0x6f9);
        CodecMode six = new CodecMode(0x6, 0x6, 0x6fa);
        VALUES = new CodecMode[]{ZERO, ONE, two, THREE, four, five, six, new CodecMode(0x7, 0x7, 0x6fc), new CodecMode(0x8, 0x8, 0x704), new CodecMode(0x9, 0x9, 0x705), new CodecMode(0xa, 0xa, 0x6f4)};

        LOOKUP = new ByteObjectMap();

        // Keys run 0 through 10 with no repeats, while codes do repeat (ZERO and the key-5 mode
        // share one), so only the key identifies a mode.
        for (CodecMode mode : CodecMode.VALUES.clone()) {
            LOOKUP.put(mode.key, mode);
        }
    }

    public CodecMode(int id, int key, int code) {
        this.id = id;
        // The key is narrowed to a byte, so it must stay within -128 to 127; every key here is 0
        // to 10.
        this.key = (byte) key;
        this.code = code;
    }
}
