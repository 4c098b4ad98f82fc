package app.core;

/**
 * Thrown when a configured text cannot be read as the type of the field it is meant for.
 */
public final class ConversionException extends RuntimeException {
    public ConversionException(String message) {
        super(message);
    }
}
