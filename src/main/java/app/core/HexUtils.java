package app.core;

import java.util.Locale;

/** Writes numbers in hexadecimal. */
public final class HexUtils {

    private HexUtils() {
    }

    /** Upper-case hex of a number, padded with zeros to at least the given digits. */
    public static String toHex(long value, int digits) {
        String s = Long.toHexString(value).toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < digits; i++) sb.append('0');
        return sb.append(s).toString();
    }
}
