package app.core;

/**
 * Marks the executor for background work.
 */
public @interface BackgroundQualifier {
}
