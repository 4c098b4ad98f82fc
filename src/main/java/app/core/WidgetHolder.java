package app.core;

/**
 * Adds nothing to ContainerElement beyond a distinct type that requires a parent.
 */
public final class WidgetHolder
extends ContainerElement {
    public WidgetHolder(ContainerNode parent) {
        super(parent);
    }
}
