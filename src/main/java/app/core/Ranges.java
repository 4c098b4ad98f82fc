package app.core;

/**
 * Compares two windows of equal length element by element: the one starting at sStart in s with
 * the one starting at tStart in t (HashIndex confirms a tag match with them).
 */
public final class Ranges {
    private Ranges() {
    }

    public static boolean intsEqual(int sStart, int tStart, int length, int[] s, int[] t) {
        for (int i = 0; i < length; i++) {
            if (s[sStart + i] != t[tStart + i]) {
                return false;
            }
        }
        return true;
    }

    /** The char window against the int window, each char taken as its unsigned value. */
    public static boolean charsMatchInts(int sStart, int tStart, int length, char[] s, int[] t) {
        for (int i = 0; i < length; i++) {
            if (s[sStart + i] != t[tStart + i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean charsEqual(int sStart, int tStart, int length, char[] s, char[] t) {
        for (int i = 0; i < length; i++) {
            if (s[sStart + i] != t[tStart + i]) {
                return false;
            }
        }
        return true;
    }
}
