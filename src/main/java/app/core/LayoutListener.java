package app.core;

/**
 * Marks views that take part in the game screen's layout passes.
 */
public interface LayoutListener {
}
