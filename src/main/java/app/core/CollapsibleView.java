package app.core;

/**
 * An action view that hears when its menu item's action view expands and collapses.
 */
public interface CollapsibleView {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
