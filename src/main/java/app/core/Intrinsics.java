package app.core;

/**
 * Null checks for parameters that callers promise are not null.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkNotNullParam(value, name);
    }
}
