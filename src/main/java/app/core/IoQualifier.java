package app.core;

/**
 * Marks the executor for blocking input and output work.
 */
public @interface IoQualifier {
}
