package app.core;

/**
 * Marks the cursors that walk a primitive hash container's entries.
 */
public interface Marker19 {
}
