package app.core;

import java.util.Iterator;

/**
 * Walks the children of a JSON object or array in their order.
 */
public final class JsonNodeIterator implements Iterator {
    public final JsonNode node;
    public int index;

    public JsonNodeIterator(JsonNode node) {
        this.node = node;
    }

    @Override
    public boolean hasNext() {
        return index < node.children.size();
    }

    @Override
    public Object next() {
        return node.children.get(index++);
    }
}
