/*
 * A StyledBase element under a ContainerNode that holds two strings, a label and a tooltip, set
 * only in the constructor.
 */
package app.core;

public final class ImageElement extends StyledBase {

    public final String label;
    public final String tooltip;

    public ImageElement(ContainerNode containernode, String s, String s1)
    {
        super(containernode);
        label = s;
        tooltip = s1;
    }
}
