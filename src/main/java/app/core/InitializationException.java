package app.core;

/**
 * Thrown when a startup initializer cannot be found, made or run; it wraps the cause.
 */
public final class InitializationException extends RuntimeException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
