package app.core;

/**
 * Marker22 interface. Pure marker with no methods.
 */
public interface Marker22 {
}
