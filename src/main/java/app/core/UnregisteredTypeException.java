package app.core;

/**
 * Thrown when an outgoing message class has no type id registered for it.
 */
public final class UnregisteredTypeException extends RuntimeException {
    public UnregisteredTypeException(String className) {
        super("No type id registered for " + className);
    }
}
