package app.core;

/**
 * Digit values of characters.
 */
public final class CharDigits {
    /** The decimal digit value of a character in any script, or -1 when it is not a digit. */
    public static int digitValue(int ch) {
        return Character.digit(ch, 10);
    }
}
