/*
 * Walks a LinkedCollection from its head along prev links, returning the nodes themselves, and can
 * unlink the node it last returned.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public Node4 nextNode;
    public Node4 lastReturned;
    public final LinkedCollection owner;

    public NodeIterator(LinkedCollection owner) {
        this.owner = owner;
        this.nextNode = owner.head;
        this.lastReturned = null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != null;
    }

    @Override
    public final Object next() {
        Node4 node = this.nextNode;
        this.lastReturned = node;

        // Advancing follows prev, while next links point back toward the head; remove relies on
        // this when it patches the neighbouring nodes.
        this.nextNode = node.prev;

        return node;
    }

    @Override
    public final void remove() {
        if (this.lastReturned != null) {
            if (this.lastReturned == this.owner.head) {
                this.owner.head = this.nextNode;
            } else {
                this.lastReturned.next.prev = this.nextNode;
                if (this.nextNode != null) {
                    this.nextNode.next = this.lastReturned.next;
                }

            }
        }
    }
}
