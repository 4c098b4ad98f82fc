package app.core;

/**
 * A hook a world renderer can hold for its world; the renderer itself calls nothing on it.
 */
public interface WorldHook {
}
