/*
 * An application exception carrying only a message, which is passed to AppException.
 */
package app.core;

public final class ParseException2 extends AppException {
    public ParseException2(String message) {
        super(message);
    }
}
