/*
 * Walks an ArrayMap's parallel keys and values arrays in index order. It hands back one shared
 * Pair that is overwritten on every next, so callers must copy the key and value before advancing.
 * When canIterate is false, hasNext and next throw.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an ArrayMap that is also its own Iterable, so iterator() returns this same
 * instance and its position.
 */
public final class PairIterator implements Iterable, Iterator
{
    public final ArrayMap table;
    public int index;
    public boolean canIterate;
    /**
     * This single instance is reused for every element.
     */
    public final Pair entry = new Pair();

    public PairIterator(ArrayMap map)
    {
        canIterate = true;
        table = map;
    }

    @Override
    public boolean hasNext()
    {
        if (!canIterate)
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        else
            return index < table.size;
    }

    @Override
    public Iterator iterator()
    {
        return this;
    }

    @Override
    public Object next()
    {
        if (index >= table.size)
            throw new NoSuchElementException((new StringBuilder()).append(index).toString());
        if (!canIterate)
        {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        } else
        {
            Object k = table.keys[index];
            entry.o = k;
            entry.v = table.values[index++];
            return entry;
        }
    }

    @Override
    public void remove()
    {
        // The index steps back to the entry just returned before that entry is removed, so the
        // next call returns the entry that shifted into its place. If next returned index 2, index
        // 3 becomes 2 and is returned next.
        index--;
        table.removeAt(index);
    }
}
