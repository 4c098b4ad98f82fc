/*
 * Iterable list of Node4 nodes starting at head, with an ExPool created for one element.
 */
package app.core;

import java.util.Iterator;

public final class LinkedCollection implements Iterable {
    public final ExPool pool;
    public transient NodeIterator iteratorCache;
    public Node4 head;

    public LinkedCollection() {
        this.pool = new ExPool(1);
    }

    /**
     * One NodeIterator is reused and reset to head on each call, so two iterations running at once
     * share the same position.
     */
    @Override
    public final Iterator iterator() {
        if (this.iteratorCache == null) {
            return this.iteratorCache = new NodeIterator(this);
        }
        final NodeIterator iteratorCache = this.iteratorCache;
        iteratorCache.nextNode = iteratorCache.owner.head;
        iteratorCache.lastReturned = null;
        return iteratorCache;
    }
}
