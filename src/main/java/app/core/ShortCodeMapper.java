/*
 * Maps each of 13 fixed short codes to a fixed result and rejects any other value with
 * IllegalArgumentException carrying the value as text; e.g. 570 gives 208 and 576 throws.
 */
package app.core;

public final class ShortCodeMapper implements ShortTableLookup {
    public static final ShortCodeMapper INSTANCE = new ShortCodeMapper();
    /**
     * COMPACT_CODES is ALL_CODES without its last entry, 588.
     */
    public static final short[] COMPACT_CODES = {564, 565, 566, 567, 568, 569, 570, 571, 572, 573, 574, 575};
    public static final short[] ALL_CODES = {564, 565, 566, 567, 568, 569, 570, 571, 572, 573, 574, 575, 588};

    @Override
    public short mapShort(short s) {
        if (s == 564) {
            return (short) 523;
        }
        if (s == 565) {
            return (short) 428;
        }
        if (s == 566) {
            return (short) 181;
        }
        if (s == 567) {
            return (short) 432;
        }
        if (s == 568) {
            return (short) 326;
        }
        if (s == 569) {
            return (short) 508;
        }
        if (s == 570) {
            return (short) 208;
        }
        if (s == 571) {
            return (short) 289;
        }
        if (s == 572) {
            return (short) 628;
        }
        if (s == 573) {
            return (short) 128;
        }
        if (s == 574) {
            return (short) 530;
        }
        if (s == 575) {
            return (short) 130;
        }
        if (s == 588) {
            return (short) 492;
        }
        throw new IllegalArgumentException(String.valueOf(s));
    }

    @Override
    public byte readByte() {
        // Constant 12, equal to the length of COMPACT_CODES.
        return (byte) 12;
    }

    @Override
    public short[] getShortArray() {
        // Returns the shared static array itself, so writes to it affect every caller.
        return ALL_CODES;
    }
}
