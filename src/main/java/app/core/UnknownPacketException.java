package app.core;

/**
 * Thrown when a login packet class has no opcode registered for it.
 */
public final class UnknownPacketException extends RuntimeException {
    public UnknownPacketException(String className) {
        super("No opcode registered for " + className);
    }
}
