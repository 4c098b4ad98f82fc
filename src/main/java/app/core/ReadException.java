package app.core;

/**
 * A JSON text that could not be read or turned into the objects asked for.
 */
public class ReadException extends RuntimeException {
    public ReadException(String message) {
        super(message);
    }

    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
