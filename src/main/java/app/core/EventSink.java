package app.core;

/**
 * Adds no members to GL30.
 */
public interface EventSink extends GL30 {
}
