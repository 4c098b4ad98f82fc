package app.core;

/**
 * An avatar sprite's variant number: each facing group holds three draw orders (0 base, 1 shade,
 * 2 plain-tinted detail), so group g and order o give variant g * 3 + o (2, 5 and 8 are the
 * plain-tinted ones).
 */
public class Variant {

    /** The variant for draw order within group. */
    public static byte variantOf(byte order, int group) {
        return (byte) (group * 3 + order);
    }
}
