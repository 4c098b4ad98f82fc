/*
 * Static helpers that join strings and numbers through one StringBuilder each.
 */
package app.core;

/** Joins text and numbers in one builder. */
public final class StringConcat {

    private StringConcat() {
    }

    /**
     * The caller's builder keeps the appended number and suffix afterward.
     */
    public static String appendAndBuild(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatWithInt(String prefix, int n, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix).toString();
    }

    /**
     * The int cast prints the byte signed, so -3 appends "-3".
     */
    public static String of(String prefix, byte n) {
        return new StringBuilder(prefix).append((int) n).toString();
    }
}
