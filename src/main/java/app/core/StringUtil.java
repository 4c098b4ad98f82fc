package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Small text helpers: the UTF-8 charset messages are encoded with, and message building.
 */
public final class StringUtil {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private StringUtil() {
    }

    /**
     * Joins a message prefix and a value, as in "Invalid String Offset 12".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
