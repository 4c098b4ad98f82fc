package app.core;

/**
 * Reads collation element words (32-bit mappings): special words have a low byte of 0xC0 or more
 * and carry a tag in their low four bits and a length in bits 8 to 12.
 */
public final class Ce32Utils {

    private Ce32Utils() {
    }

    public static boolean isSpecial(int ce32) {
        return (ce32 & 0xff) >= 0xc0;
    }

    public static boolean hasTag(int ce32, int tag) {
        return isSpecial(ce32) && (ce32 & 0xf) == tag;
    }

    public static int lengthOf(int ce32) {
        return (ce32 >> 8) & 31;
    }

    /**
     * The three-byte primary of a code point in an offset range: the range's base primary moved
     * on by (c - base code point) * step, skipping the byte values primaries do not use.
     */
    public static long primaryForOffset(long dataCE, int c) {
        long basePrimary = dataCE >>> 32;
        int lower32 = (int) dataCE;
        int offset = (c - (lower32 >> 8)) * (lower32 & 0x7f);
        boolean isCompressible = (lower32 & 0x80) != 0;
        offset += ((int) (basePrimary >> 8) & 0xff) - 2;
        int primary = ((offset % 254) + 2) << 8;
        offset /= 254;
        if (isCompressible) {
            offset += ((int) (basePrimary >> 16) & 0xff) - 4;
            primary |= ((offset % 251) + 4) << 16;
            offset /= 251;
        } else {
            offset += ((int) (basePrimary >> 16) & 0xff) - 2;
            primary |= ((offset % 254) + 2) << 16;
            offset /= 254;
        }
        return ((basePrimary & 0xff000000L) + ((long) offset << 24)) | (primary & 0xffffffffL);
    }
}
