/*
 * Two static helpers return their arguments joined in order, with no separator.
 */
package app.core;

/** Joins text pieces in one builder. */
public final class TextJoin {

    private TextJoin() {
    }

    public static String concatFour(String a, String b, String c, String d) {
        // A null b, c or d appends "null", but a null a throws.
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concat(String prefix, int n) {
        // For example, concat("lvl", 5) gives "lvl5".
        return new StringBuilder(prefix).append(n).toString();
    }
}
