package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the values of a primitive-keyed hash map (KeySetView's backing store) from the last slot
 * down, visiting only live slots (state 1); remove frees the slot just returned.
 */
public final class KeyIterator implements Iterator {
    public final Container map;
    public final Object[] values;
    public final int expectedSize;
    public int index;
    public int last = -1;

    public KeyIterator(ByteObjectMap map) {
        this(map, map.objects);
    }

    public KeyIterator(ShortKeyHashMap map) {
        this(map, map.values);
    }

    public KeyIterator(IntKeyMap map) {
        this(map, map.values);
    }

    private KeyIterator(Container map, Object[] values) {
        this.map = map;
        this.values = values;
        this.expectedSize = map.size();
        this.index = values == null ? 0 : values.length;
        this.advance();
    }

    /** Moves index down to the next live slot, or -1 when none is left. */
    private void advance() {
        byte[] states = this.map.states;
        int i = this.index;
        while (i-- > 0 && states[i] != 1) {
        }
        this.index = i;
    }

    @Override
    public boolean hasNext() {
        return this.index >= 0;
    }

    @Override
    public Object next() {
        if (this.index < 0) {
            throw new NoSuchElementException();
        }
        this.last = this.index;
        Object value = this.values[this.index];
        this.advance();
        return value;
    }

    @Override
    public void remove() {
        if (this.last < 0) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.last);
        this.last = -1;
    }
}
