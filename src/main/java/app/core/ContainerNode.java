package app.core;

import java.util.HashMap;

/**
 * A node of the text layout's style tree: the element's tag, class and id (memberRef), the
 * properties set on it, and its parent. resolveProperty looks a property up here, then (for
 * inherited properties) up the parents, else gives its default.
 */
public class ContainerNode {
    public final ContainerNode parent;
    public final MemberRef memberRef;
    public final HashMap values = new HashMap();

    public ContainerNode(ContainerNode parent, MemberRef memberRef) {
        this.parent = parent;
        this.memberRef = memberRef;
    }

    /** A child of parent with no tag, class or id of its own. */
    public ContainerNode(ContainerNode parent) {
        this(parent, null);
    }

    public void put(StyleProperty property, Object value) {
        values.put(property, value);
    }

    public Object resolveProperty(StyleProperty property) {
        ContainerNode node = this;
        do {
            Object value = node.values.get(property);
            if (value != null) {
                return value;
            }
            node = property.inherited ? node.parent : null;
        } while (node != null);
        return property.defaultValue;
    }

    /** The same lookup as resolveProperty. */
    public Object getStyleValue(StyleProperty property) {
        return resolveProperty(property);
    }
}
