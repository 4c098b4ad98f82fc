package app.core;

/**
 * Declares no methods. It only tags the types that implement it.
 */
public interface CallbackMarker {
}
