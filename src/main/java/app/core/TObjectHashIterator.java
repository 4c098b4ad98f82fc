/*
 * Iterates a TObjectHash's key slots from the highest index down to 0, skipping REMOVED and FREE
 * markers. It fails fast when the map's count differs from the value captured at construction.
 * nextIndex only looks ahead, so hasNext can be called repeatedly. advance commits the found slot
 * to index, which next reads and remove deletes.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class TObjectHashIterator implements Iterator<Object> {
    public int expectedModCount;
    public int index;
    public final TObjectHash map;
    public final TObjectHash scanMap;
    public final TObjectHash elementMap;

    @Override
    public final boolean hasNext() {
        return hasMoreIndices();
    }

    @Override
    public final void remove() {
        removeCurrent();
    }

    @Override
    public final Object next() {
        return nextElement();
    }

    public TObjectHashIterator(TObjectHash map2) {
        this.map = map2;
        this.expectedModCount = map2.count;
        // Starting one past the last slot lets the first scan test keys.length - 1.
        this.index = map2.keys.length;
        this.scanMap = map2;
        this.elementMap = map2;
    }

    public final boolean hasMoreIndices() {
        return nextIndex() >= 0;
    }

    public final int nextIndex() {
        if (this.expectedModCount != this.map.count) {
            throw new ConcurrentModificationException();
        }
        Object[] entries = this.scanMap.keys;
        int firstUnfilledIndex = this.index;
        // skip removed and unset slots, walking backwards
        while (firstUnfilledIndex > 0 && (entries[firstUnfilledIndex - 1] == TObjectHash.REMOVED || entries[firstUnfilledIndex - 1] == TObjectHash.FREE)) {
            firstUnfilledIndex--;
        }
        // Example: keys [a, FREE, b, REMOVED] scanned from index 4 yield 2, then 0, then -1.
        return firstUnfilledIndex - 1;
    }

    public final void removeCurrent() {
        if (this.expectedModCount != this.map.count) {
            throw new ConcurrentModificationException();
        }
        TObjectHash target = this.map;
        try {
            // noShrink stays raised only for the removal and is reset in finally even if the
            // removal throws.
            target.noShrink = true;
            target.recordRemoval(this.index);
        } finally {
            target.noShrink = false;
        }
        // Lowered to follow the count change from this removal, so the next check does not throw.
        this.expectedModCount--;
    }

    public final void advance() {
        this.index = nextIndex();
        if (this.index < 0) {
            throw new NoSuchElementException();
        }
    }

    public final Object nextElement() {
        advance();
        return elementAt(this.index);
    }

    public Object elementAt(int index2) {
        Object[] entries = this.elementMap.keys;
        Object obj = entries[index2];
        if (obj == TObjectHash.REMOVED || obj == TObjectHash.FREE) {
            return null;
        }
        return obj;
    }
}
