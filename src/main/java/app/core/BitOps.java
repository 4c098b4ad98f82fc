package app.core;

/**
 * Bit mask helpers for the field matchers.
 */
public final class BitOps {
    private BitOps() {
    }

    /** The bits of value that are set in mask. */
    public static int mask(int value, int mask) {
        return value & mask;
    }
}
