package app.core;

/**
 * Thrown when a ROM file cannot be read; the ROM screen then tells the user the ROM is
 * unreadable.
 */
public class RomAccessException extends RuntimeException {
    public RomAccessException() {
    }

    public RomAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
