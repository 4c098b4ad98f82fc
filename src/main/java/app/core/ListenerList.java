package app.core;

/**
 * The listeners a scene node tells of its changes, in the order they were added.
 */
public final class ListenerList extends ArrayBase {
}
