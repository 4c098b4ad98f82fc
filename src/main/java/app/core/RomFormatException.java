package app.core;

/**
 * Thrown when a ROM image is not of a type the client reads.
 */
public final class RomFormatException extends RuntimeException {
    public RomFormatException(String message) {
        super(message);
    }
}
