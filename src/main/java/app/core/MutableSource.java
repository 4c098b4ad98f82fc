package app.core;

/**
 * A block of the text layout that holds other elements: the document body or a div/heading.
 */
public final class MutableSource extends ContainerElement {
    public MutableSource(ContainerNode container) {
        super(container);
    }
}
