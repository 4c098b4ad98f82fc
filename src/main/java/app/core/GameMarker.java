package app.core;

/**
 * Declares no members of its own; implementing it adds the Reference type.
 */
public interface GameMarker extends Reference {
 // marker
}
