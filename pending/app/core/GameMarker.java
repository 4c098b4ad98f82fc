package app.core;

/**
 * Declares no members of its own; implementing it adds the BaseMarker type.
 */
public interface GameMarker extends BaseMarker {
 // marker
}
