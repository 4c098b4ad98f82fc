package app.core;

/**
 * Empty marker interface; implementers add no methods.
 */
public interface ListenerMarker {
}
