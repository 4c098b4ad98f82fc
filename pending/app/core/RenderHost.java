package app.core;

/**
 * Marker interface that combines HolderProvider and ResultHandler and declares no members of its
 * own.
 */
public interface RenderHost extends HolderProvider, ResultHandler {
}
