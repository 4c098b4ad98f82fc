/*
 * ContainerElement on a ContainerNode, carrying a mutable text label.
 */
package app.core;

public final class NamedAsset extends ContainerElement {

    public String label;
    
    public NamedAsset(ContainerNode node) {
        super(node);
    }
}
