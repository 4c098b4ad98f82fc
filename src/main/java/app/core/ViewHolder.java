/*
 * ContainerElement subclass with no members of its own; it only forwards its container.
 */
package app.core;

public final class ViewHolder extends ContainerElement {
    public ViewHolder(ContainerNode container) {
        super(container);
    }
}
