package app.core;

/**
 * A ContainerElement under its own type; it adds no state or behavior.
 */
public final class BlockElement extends ContainerElement {
    public BlockElement(ContainerNode parent) {
        super(parent);
    }
}
