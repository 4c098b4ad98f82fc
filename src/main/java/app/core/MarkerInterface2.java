package app.core;

/**
 * A renderer of the feature level above NativeRenderer's; it declares no members of its own.
 */
public interface MarkerInterface2 extends NativeRenderer {
}
