package app.core;

/**
 * A view that can rebuild its content now, or later with the given options.
 */
public interface RefreshableView {
    void refreshNow();

    void refresh(boolean full, boolean animate);
}
