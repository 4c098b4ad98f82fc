package app.core;

/**
 * Marker subtype of Element2 that declares no members of its own.
 */
public abstract class HostCallbacks extends Element2 {
}
