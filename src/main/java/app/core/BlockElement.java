package app.core;

/**
 * A NodeList2 under its own type; it adds no state or behavior.
 */
public final class BlockElement extends NodeList2 {
    public BlockElement(ContainerNode parent) {
        super(parent);
    }
}
