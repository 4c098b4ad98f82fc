package app.core;

import java.util.NoSuchElementException;

/**
 * A cursor over the slots of a hash container, and the range callbacks a selection over a list
 * receives. As an iterator it walks the container's occupied slots (states[i] == 1) from the
 * last down; cursor is the slot last moved to. The range callbacks do nothing here; the
 * selections override the ones they track.
 */
public abstract class IterCursor {
    public final Container source;
    public int cursor;
    public int expectedModCount;

    public IterCursor() {
        this.source = null;
    }

    public IterCursor(Container source) {
        this.source = source;
        this.cursor = source.capacity();
        this.expectedModCount = source.size();
    }

    /** The next occupied slot below cursor, or -1. */
    public int nextIndex() {
        Container container = this.source;
        if (container == null) {
            return -1;
        }
        if (this.expectedModCount != container.size()) {
            throw new java.util.ConcurrentModificationException();
        }
        byte[] states = container.states;
        int i = this.cursor;
        while (i-- > 0 && states[i] != 1) {
        }
        return i;
    }

    public boolean hasNext() {
        return nextIndex() >= 0;
    }

    /** Moves cursor onto the next occupied slot. */
    public void advance() {
        int next = nextIndex();
        if (next < 0) {
            throw new NoSuchElementException();
        }
        this.cursor = next;
    }

    /** Removes the entry at cursor from the container, keeping this cursor's count in step. */
    public void remove() {
        Container container = this.source;
        if (this.expectedModCount != container.size()) {
            throw new java.util.ConcurrentModificationException();
        }
        try {
            container.autoCompactTemporaryDisable = true;
            container.removeAt(this.cursor);
        } finally {
            container.autoCompactTemporaryDisable = false;
        }
        --this.expectedModCount;
    }

    public void adjustForRemoval(int start, int count) {
    }

    public void adjustForInsertion(int start, int count) {
    }

    public void onRangeSet(int start, int end) {
    }

    public void onRangeMoved(int from, int to) {
    }

    public void onRangeInserted(int start, int end) {
    }

    public void onRangeRemoved(int start, int end) {
    }

    public void onReset() {
    }

    /** Called by a selection after each change; nothing listens here. */
    public void clearAll() {
    }

    public boolean matchesIndex(int index) {
        return false;
    }
}
