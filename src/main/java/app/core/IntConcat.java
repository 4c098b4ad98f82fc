package app.core;

/** Joins text and a number without the boxing string concatenation would do. */
public final class IntConcat {

    private IntConcat() {
    }

    public static String concat(String prefix, int n) {
        return new StringBuilder(prefix).append(n).toString();
    }
}
