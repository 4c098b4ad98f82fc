package app.core;

/**
 * Interface with no methods.
 */
public interface Marker {
}
