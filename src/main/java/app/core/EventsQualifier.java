package app.core;

/**
 * Marks the executor for event delivery work.
 */
public @interface EventsQualifier {
}
