package app.core;

/**
 * Writes bit masks as binary digits, for the field matchers' descriptions.
 */
public final class BitFormat {
    private BitFormat() {
    }

    /** The mask in binary, highest set bit first; 0 for no bits. */
    public static String format(int mask) {
        return Integer.toBinaryString(mask);
    }
}
