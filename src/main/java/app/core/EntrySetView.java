/*
 * Shows an ArrayMap2's entries as a set, by position. The iterator walks positions 0 to size minus
 * one. Each entry reads and writes its slot in the map live. remove deletes the current slot and
 * steps the position back one.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The entry set of an ArrayMap2: its entries by position, each writing setValue through to the
 * map, and removal through the iterator.
 */
public final class EntrySetView extends AbstractSet {
    public final ArrayMap2 map;
    public final int kind;

    public EntrySetView(ArrayMap2 map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // Starts at -1 so the first next moves to position 0.
            int index = -1;
            boolean canRemove;

            @Override
            public boolean hasNext() {
                return index + 1 < map.size;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                index++;
                // Allows one remove after each next; remove clears the flag again.
                canRemove = true;
                // Captures the position so the entry keeps its slot after the iterator moves on;
                // the entry copies neither key nor value.
                final int position = index;
                return new Map.Entry() {
                    @Override
                    public Object getKey() {
                        return map.keyAt(position);
                    }

                    @Override
                    public Object getValue() {
                        return map.valueAt(position);
                    }

                    @Override
                    public Object setValue(Object value) {
                        return map.setValueAt(position, value);
                    }

                    @Override
                    public boolean equals(Object other) {
                        if (!(other instanceof Map.Entry)) {
                            return false;
                        }
                        Map.Entry entry = (Map.Entry) other;
                        return java.util.Objects.equals(getKey(), entry.getKey()) && java.util.Objects.equals(getValue(), entry.getValue());
                    }

                    @Override
                    public int hashCode() {
                        Object key = getKey();
                        Object value = getValue();
                        // Follows the Map.Entry contract: the XOR of key and value hashes, with
                        // null counting as 0.
                        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
                    }

                    @Override
                    public String toString() {
                        return getKey() + "=" + getValue();
                    }
                };
            }

            @Override
            public void remove() {
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                map.removeAt(index);
                // Steps back one so the following next returns the same position again; for
                // example, removing at index 2 leaves index at 1, and next returns position 2.
                index--;
                canRemove = false;
            }
        };
    }
}
