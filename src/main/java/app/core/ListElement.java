package app.core;

/**
 * A list item of the styled text tree: a NodeList2 under its own type, so table cells and items
 * can be told apart from plain blocks.
 */
public class ListElement extends NodeList2 {
    public ListElement(ContainerNode parent) {
        super(parent);
    }
}
