/*
 * Iterator adapter over two kinds of source, picked at construction. Kind 0 wraps another iterator
 * and passes its calls through; any other kind walks a linked chain by replacing source with each
 * next link.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Kind 0 delegates to an iterator of Map entries. Other kinds walk StringChain links through
 * next, yielding each link's value.
 */
public final class WrappedIterator implements Iterator {
    public final int kind;
    public Object source;

    public WrappedIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                Iterator iterator = (Iterator)this.source;
                return iterator.hasNext();
            }
            default: {
                StringChain node = (StringChain)this.source;
                // The chain is exhausted once source becomes null.
                return node != null;
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                Iterator iterator = (Iterator) this.source;
                // Returns the whole entry, not its value; the getValue result is discarded.
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getValue();
                return entry;
            }
            default: {
                StringChain node = (StringChain) this.source;
                if (node == null) {
                    throw new NoSuchElementException();
                }
                // Advances before returning. A null next ends iteration after this node.
                this.source = node.next;
                return node.value;
            }
        }
    }

    @Override
    public final void remove() {
        // Only kind 0 supports removal, which goes to the wrapped iterator; chain iteration
        // throws.
        switch (this.kind) {
            case 0: {
                Iterator iterator = (Iterator) this.source;
                iterator.remove();
                break;
            }
            default: {
                throw new UnsupportedOperationException("Not supported");
            }
        }
    }
}
