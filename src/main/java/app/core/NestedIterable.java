/*
 * Iterates the keys of an OpenHashMap. It returns itself as its Iterable, so it works in a
 * for-each loop, and relies on MapIterator's hasNext flag, index and advance.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NestedIterable extends MapIterator {
    public NestedIterable(OpenHashMap hashMap) {
        super(hashMap);
    }

    @Override
    public final boolean hasNext() {
        if (!first) throw new GdxRuntimeException("#iterator() cannot be used nested.");
        return hasNext;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public Object next() {
        if (!hasNext) throw new NoSuchElementException();
        if (!first) throw new GdxRuntimeException("#iterator() cannot be used nested.");
        Object item = table.keys[index];
        // lastReturned keeps the slot just read before advance moves index on.
        lastReturned = index;
        advance();
        return item;
    }

    /**
     * Drains the remaining keys into a new list sized to table.size; keys already returned are
     * left out.
     */
    public ArrayBase toList() {
        return fillFrom(new ArrayBase(true, table.size));
    }

    public ArrayBase fillFrom(ArrayBase list) {
        while (hasNext) list.add(next());
        return list;
    }
}
