package app.core;

/**
 * A list item of the styled text tree: a ContainerElement under its own type, so table cells and items
 * can be told apart from plain blocks.
 */
public class ListElement extends ContainerElement {
    public ListElement(ContainerNode parent) {
        super(parent);
    }
}
