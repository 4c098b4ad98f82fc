package app.core;

/**
 * Thrown when a field's wire type is not the one its declared type allows.
 */
public class WireTypeException extends MalformedUtf8Exception {
    private static final long serialVersionUID = 1L;

    public WireTypeException(String description) {
        super(description);
    }
}
