package app.core;

/** Compares a key with a NUL-terminated ASCII key stored in a byte array. */
public final class StringCompare {

    private StringCompare() {
    }

    /** Negative, zero or positive as the key sorts before, equal to or after the stored one. */
    public static int compare(CharSequence key, byte[] bytes, int offset) {
        int i = 0;
        for (; i < key.length(); i++, offset++) {
            int c2 = offset < bytes.length ? bytes[offset] & 0xff : 0;
            if (c2 == 0) return 1;
            int diff = key.charAt(i) - c2;
            if (diff != 0) return diff;
        }
        return offset < bytes.length && bytes[offset] != 0 ? -1 : 0;
    }
}
