package app.core;

/**
 * A view-model store with nothing beyond the base's map and listeners.
 */
public final class BasicStore extends ObservableStore {
}
