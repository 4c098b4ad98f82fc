/*
 * A styled element that holds child views in an ArrayList; addChild appends without checking for
 * duplicates, and iteration walks the children in the order they were added.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public class ContainerElement extends StyledBase implements Iterable {
    public final ArrayList children = new ArrayList<>();

    public ContainerElement(ContainerNode container) {
        super(container);
    }

    @Override
    public final Iterator iterator() {
        return this.children.iterator();
    }

    public final void addChild(StyledBase view) {
        this.children.add(view);
    }
}
