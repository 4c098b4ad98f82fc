package app.core;

/**
 * A value made on request, such as a lazy initializer or a callback that returns its result.
 */
public interface ValueSource3 {
    Object getPayload();
}
