package app.core;

/**
 * Adds nothing to NodeList2 beyond a distinct type that requires a parent.
 */
public final class WidgetHolder
extends NodeList2 {
    public WidgetHolder(ContainerNode parent) {
        super(parent);
    }
}
