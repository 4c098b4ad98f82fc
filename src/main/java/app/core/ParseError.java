/*
 * Unchecked exception that carries only a message string.
 */
package app.core;

public final class ParseError extends RuntimeException {

    public ParseError(String message) {
        super(message);
    }

}
