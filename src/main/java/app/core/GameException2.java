package app.core;

/**
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
public final class GameException2 extends RuntimeException {
    public GameException2(String message) { super(message); }
    public GameException2(String message, Throwable cause) { super(message, cause); }
}
