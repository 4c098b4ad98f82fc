package app.core;

/**
 * A renderer of the feature level above NativeRenderer's; it declares no members of its own.
 */
public interface GL30 extends NativeRenderer {
}
