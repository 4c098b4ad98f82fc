/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package app.core;

public final class UnsupportedResourceException extends RuntimeException {
    static final long serialVersionUID = 1286569061095434541L;
    public UnsupportedResourceException(String message) {
        super(message);
    }

}
