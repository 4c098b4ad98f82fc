/*
 * Implements ShortTableLookup as a fixed key-to-value table. mapShort translates each key through
 * a switch, getShortArray returns KEY_TABLE and readByte reports its length. A single static
 * INSTANCE is provided for callers.
 */
package app.core;

/**
 * Maps the codes 2560-2568 to their table values.
 */
public final class CodeMapper implements ShortTableLookup {

    public static final CodeMapper INSTANCE = new CodeMapper();

    public static final short[] KEY_TABLE = new short[] {
        (short) 2560, (short) 2561, (short) 2562, (short) 2563,
        (short) 2564, (short) 2565, (short) 2566, (short) 2567
    };

    @Override
    public final byte readByte() {
        // Reports 8, the length of KEY_TABLE. Key 2568 is accepted by mapShort but is not listed
        // in KEY_TABLE.
        return (byte) KEY_TABLE.length;
    }

    @Override
    public final short mapShort(short key) {
        switch (key) {
            case (short) 2560: return (short) 596;
            case (short) 2561: return (short) 354;
            case (short) 2562: return (short) 97;
            case (short) 2563: return (short) 623;
            case (short) 2564: return (short) 545;
            case (short) 2565: return (short) 630;
            case (short) 2566: return (short) 359;
            case (short) 2567:
            // Keys 2567 and 2568 fall through to the same value, 491.
            case (short) 2568: return (short) 491;
            default:
                // Any other key throws with the key as the message, e.g. 2569 gives
                // IllegalArgumentException("2569").
                throw new IllegalArgumentException(String.valueOf(key));
        }
    }

    @Override
    public final short[] getShortArray() {
        // The static array itself is returned, so writing into it changes KEY_TABLE for every
        // later caller.
        return KEY_TABLE;
    }
}
