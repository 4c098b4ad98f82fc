package app.core;

/**
 * Marker interface.
 */
public interface Tag8 {
}
