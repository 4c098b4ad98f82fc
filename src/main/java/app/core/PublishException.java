package app.core;

/**
 * Thrown when a component publishes an event it did not declare.
 */
public final class PublishException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public PublishException(String message) {
        super(message);
    }
}
