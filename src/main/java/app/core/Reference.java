package app.core;

/**
 * A reference to a callable declaration (a function or property) of the coroutine runtime's
 * reflection. Properties are the GameMarker kind.
 */
public interface Reference {
}
