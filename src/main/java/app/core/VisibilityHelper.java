package app.core;

/**
 * Marks that immersive mode asked for a system UI visibility listener; it holds no state.
 */
public final class VisibilityHelper {
}
