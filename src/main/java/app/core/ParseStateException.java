/*
 * IllegalStateException thrown when parsed data breaks a rule, as SlotTable does for a bad layout
 * code or slot count.
 */
package app.core;

public final class ParseStateException extends IllegalStateException {
    public static final int DEFAULT_CODE = 0;

    public ParseStateException(String message) {
        super(message);
    }

    public ParseStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
