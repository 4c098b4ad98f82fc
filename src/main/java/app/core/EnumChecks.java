package app.core;

/**
 * Checks for codes read from the wire: a code that names no constant of the enum is an error.
 */
public final class EnumChecks {
    private EnumChecks() {
    }

    /** Throws when value is null, that is when code names no constant of type. */
    public static void requireKnown(Object value, Class<?> type, long code) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + type.getSimpleName() + " code " + code);
        }
    }

    public static void requireDefined(Object value, Class<?> type, long code) {
        requireKnown(value, type, code);
    }
}
