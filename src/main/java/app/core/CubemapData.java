package app.core;

/**
 * Declares reset and refresh operations plus queries for active and ready state.
 */
public interface CubemapData {
    void reset();

    void refresh();

    boolean isActive();

    boolean isReady();
}
