package app.core;

/**
 * A view that hosts an expandable action view.
 */
public interface CollapsibleHost {
}
