package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** Comparisons, gzip reading and escape reading shared by several readers. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Whether two values are equal, nulls included. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether two references are the same object, or equal. */
    public static boolean areSame(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The bytes of gzip data, unpacked. */
    public static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads a backslash escape at index (\\uXXXX, \\UXXXXXXXX, \\x{...}, \\xXX, octal, or a
     * C-style letter). Returns the code point shifted left 8, with the chars read in the low 8
     * bits; -1 when there is no valid escape.
     */
    public static int parseEscape(int index, int limit, String text) {
        if (index >= limit || text.charAt(index) != '\\') return -1;
        int start = index;
        index++;
        if (index >= limit) return -1;
        char c = text.charAt(index++);
        int minDigits;
        int maxDigits;
        int radix = 16;
        boolean braces = false;
        switch (c) {
            case 'u':
                minDigits = maxDigits = 4;
                break;
            case 'U':
                minDigits = maxDigits = 8;
                break;
            case 'x':
                minDigits = 1;
                if (index < limit && text.charAt(index) == '{') {
                    index++;
                    braces = true;
                    maxDigits = 8;
                } else {
                    maxDigits = 2;
                }
                break;
            default:
                if (c >= '0' && c <= '7') {
                    radix = 8;
                    minDigits = 1;
                    maxDigits = 3;
                    index--;
                    break;
                }
                int mapped;
                switch (c) {
                    case 'a': mapped = 7; break;
                    case 'b': mapped = 8; break;
                    case 'e': mapped = 27; break;
                    case 'f': mapped = 12; break;
                    case 'n': mapped = 10; break;
                    case 'r': mapped = 13; break;
                    case 't': mapped = 9; break;
                    case 'v': mapped = 11; break;
                    default: mapped = c;
                }
                return (mapped << 8) | (index - start);
        }
        int value = 0;
        int n = 0;
        while (index < limit && n < maxDigits) {
            int d = Character.digit(text.charAt(index), radix);
            if (d < 0) break;
            value = value * radix + d;
            index++;
            n++;
        }
        if (n < minDigits) return -1;
        if (braces) {
            if (index >= limit || text.charAt(index) != '}') return -1;
            index++;
        }
        if (value < 0 || value > 0x10ffff) return -1;
        return (value << 8) | (index - start);
    }
}
