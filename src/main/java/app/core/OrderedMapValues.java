/*
 * Iterates a LinkedArrayMap's values in the order of its key list, looking each key up in the map.
 * next advances index, and remove deletes the entry at lastReturned through the map. drainInto
 * copies the rest at once and leaves the iterator exhausted; reset restarts from the first key.
 */
package app.core;

import java.util.NoSuchElementException;

public final class OrderedMapValues extends SequenceIterator {
    public final ArrayBase items;

    public OrderedMapValues(LinkedArrayMap map) {
        super(map);
        this.items = map.keyList;
    }

    @Override
    public ArrayBase drainInto(ArrayBase result) {
        ArrayBase keys = this.items;
        int totalSize = keys.size;
        result.ensureCapacity(totalSize - this.index);
        Object[] keyArray = keys.items;
        for (int i = this.index; i < totalSize; i++) {
            result.add(this.table.get(keyArray[i]));
        }
        this.index = totalSize;
        // Pointing lastReturned at the final entry lets remove after a drain delete that entry.
        this.lastReturned = totalSize - 1;
        this.hasNext = false;
        return result;
    }

    @Override
    public ArrayBase drainToNew() {
        ArrayBase arrayBase = new ArrayBase(true, this.items.size - this.index);
        drainInto(arrayBase);
        return arrayBase;
    }

    @Override
    public Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        if (!this.first) {
            throw new GdxRuntimeException("#iterator() cannot be used nested.");
        }
        Object key = this.items.get(this.index);
        Object value = this.table.get(key);
        this.lastReturned = this.index;
        this.index++;
        // hasNext is measured against the map's size, not the key list's.
        this.hasNext = this.index < this.table.size;
        return value;
    }

    @Override
    public void remove() {
        int i = this.lastReturned;
        if (i < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        ((LinkedArrayMap) this.table).removeAt(i);
        this.index = this.lastReturned;
        // index steps back to the removed position, and clearing lastReturned makes a second
        // remove without next throw.
        this.lastReturned = -1;
    }

    @Override
    public void reset() {
        this.lastReturned = -1;
        this.index = 0;
        this.hasNext = this.table.size > 0;
    }
}
