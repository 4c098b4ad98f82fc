package app.core;

/**
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) { super(message); }
    public EncodingException(String message, Throwable cause) { super(message, cause); }
}
