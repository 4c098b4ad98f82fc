package app.core;

/**
 * Adds no members to MarkerInterface2.
 */
public interface EventSink extends MarkerInterface2 {
}
