package app.core;

/**
 * String joining for messages.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** The prefix followed by the value as text. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }
}
