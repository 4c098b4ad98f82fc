package app.core;

/**
 * Marker interface that declares no methods for implementers to provide.
 */
public interface Tag {
}
