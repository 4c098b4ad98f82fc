/*
 * Keeps a key list beside the inherited hash table. put appends only new keys, remove and removeAt
 * delete from both, and clearEntries empties both, so the list mirrors the table's keys. The key,
 * entry and value views and buildString read that list, which gives them insertion order. Each
 * kind of view is a pair of reusable iterators handed out in turn, so two iterations of the same
 * kind can be nested without sharing one.
 */
package app.core;

import java.util.Iterator;

/**
 * A hash map that keeps its keys in insertion order.
 */
public final class LinkedArrayMap<K, V> extends OpenHashMap {
    /**
     * Holds each stored key once, in the order it was first put.
     */
    public final ArrayBase<K> keyList;

    public LinkedArrayMap() {
        keyList = new ArrayBase<K>();
    }

    public LinkedArrayMap(int size) {
        super(size);
        // The key list is presized to the same requested size as the table.
        keyList = new ArrayBase<K>(size);
    }

    public LinkedArrayMap(int size, float scale) {
        super(size, scale);
        keyList = new ArrayBase<K>(size);
    }

    public LinkedArrayMap(LinkedArrayMap<? extends K, ? extends V> map) {
        super(map);
        // The copy takes over the source's key order as well as its entries.
        keyList = new ArrayBase<K>(map.keyList);
    }

    @Override
    public final V remove(Object key) {
        // The key leaves the order list first; the returned value comes from the table.
        keyList.removeValue(key, false);
        return (V) super.remove(key);
    }

    public final void removeAt(int index) {
        // Removes the key at that insertion position, then its table entry; with keys a, b, c,
        // removeAt(1) drops b.
        super.remove(keyList.removeIndex(index));
    }

    public final ReusableIterator keyIterator() {
        return keySet();
    }

    @Override
    public final ReusableIterator keySet() {
        // Both iterators of the pair are created on first use only.
        if (keySetView == null) {
            keySetView = new OrderedMapEntries<K, V>(this);
            keySetSwap = new OrderedMapEntries<K, V>(this);
        }
        ReusableIterator result;
        ReusableIterator r;
        // Alternates the pair: the first call resets and returns the view, the second the swap,
        // and the third resets the view again, so a third call reuses the iterator handed out by
        // the first.
        if (!keySetView.first) {
            keySetView.reset();
            result = keySetView;
            result.first = true;
            r = keySetSwap;
        } else {
            keySetSwap.reset();
            result = keySetSwap;
            result.first = true;
            r = keySetView;
        }
        r.first = false;
        return result;
    }

    @Override
    public final void clearEntries() {
        keyList.clear();
        super.clearEntries();
    }

    @Override
    public final Iterator iterator() {
        return keySet();
    }

    @Override
    public final NestedIterable entries() {
        // Same lazy pair and alternation as the key view.
        if (entrySetView == null) {
            entrySetView = new OrderedKeyIterator(this);
            entrySetSwap = new OrderedKeyIterator(this);
        }
        NestedIterable result;
        NestedIterable r;
        if (!entrySetView.first) {
            entrySetView.reset();
            result = entrySetView;
            result.first = true;
            r = entrySetSwap;
        } else {
            entrySetSwap.reset();
            result = entrySetSwap;
            result.first = true;
            r = entrySetView;
        }
        r.first = false;
        return result;
    }

    @Override
    public final SequenceIterator values() {
        // Same lazy pair and alternation for the values.
        if (valuesView == null) {
            valuesView = new OrderedMapValues(this);
            valuesSwap = new OrderedMapValues(this);
        }
        SequenceIterator result;
        SequenceIterator r;
        if (!valuesView.first) {
            valuesView.reset();
            result = valuesView;
            result.first = true;
            r = valuesSwap;
        } else {
            valuesSwap.reset();
            result = valuesSwap;
            result.first = true;
            r = valuesView;
        }
        r.first = false;
        return result;
    }

    @Override
    public final Object put(Object key, Object value) {
        int location = findIndex(key);
        // An existing key keeps its place in the order list; only its value is replaced, and the
        // old one is returned.
        if (location >= 0) {
            Object[] v = values;
            @SuppressWarnings("unchecked")
            V result = (V) v[location];
            v[location] = value;
            return result;
        } else {
            K k = (K) key;
            // A negative result encodes the free slot as -(slot + 1); -5 decodes to slot 4.
            location = -(location + 1);
            keys[location] = k;
            values[location] = value;
            keyList.add(k);
            // Growth doubles the key array once size reaches the threshold, so 16 slots become 32.
            if (++size >= threshold) {
                rehash(keys.length << 1);
            }
            return null;
        }
    }

    @Override
    public final void clear() {
        throw new NullPointerException();
    }

    @Override
    public final String buildString() {
        // An empty map prints as {}.
        if (size == 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(32);
        buffer.append('{');

        ArrayBase<K> keySequence = keyList;

        for (int i = 0, n = keySequence.size; i < n; i++) {
            K key = keySequence.get(i);
            if (i > 0) {
                buffer.append(", ");
            }
            // A map that contains itself prints (this) instead of recursing into its own string.
            buffer.append(key == this ? "(this)" : key);
            buffer.append('=');
            // Values are looked up per key so they print in key order.
            Object value = get(key);
            buffer.append(value == this ? "(this)" : value);
        }
        buffer.append('}');
        return buffer.toString();
    }

}
