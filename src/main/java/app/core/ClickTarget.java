package app.core;

/**
 * A click handler's target that does its own work when clicked (ClickHandler2 kind 0).
 */
public interface ClickTarget {
    void performAction();
}
