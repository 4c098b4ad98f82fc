package app.core;

/**
 * Thrown when a coroutine finds itself in a state its logic rules out.
 */
public final class UnexpectedStateException extends IllegalStateException {
    private static final long serialVersionUID = 1L;

    public UnexpectedStateException() {
        super("Unexpected state");
    }

    public UnexpectedStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
