package app.core;

/**
 * Case folding of single characters, so keys that differ only in case compare equal.
 */
public final class Chars {
    private Chars() {
    }

    /** The character's simple case fold: upper-cased, then lower-cased. */
    public static char fold(char ch) {
        return Character.toLowerCase(Character.toUpperCase(ch));
    }
}
