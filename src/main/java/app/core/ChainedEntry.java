/*
 * Keeps key entries in a hash table whose length is a power of two, with each bucket holding a
 * singly linked chain threaded through the entries' own next fields. A bucket index is always the
 * low bits of the hash cached at construction, picked by masking with length minus one.
 * insertNode, removeNode and findNode all work on a caller-owned table. resize returns either the
 * same array or a larger array with the same nodes relinked, so callers must keep using the
 * returned array.
 */
package app.core;

import java.lang.reflect.Array;

public abstract class ChainedEntry {
    /**
     * Cached once from key.hashCode(), so a key whose hash later changes would be looked up in the
     * wrong bucket.
     */
    public final int hash;
    public final Object key;
    public ChainedEntry next;

    /**
     * Prepends in constant time; nothing checks for an existing entry with an equal key, so
     * duplicates stack up with the newest found first.
     */
    public static void insertNode(ChainedEntry[] table, ChainedEntry node) {
        // Subtraction binds tighter than &, so this is (length - 1) & hash; with length 16 and
        // hash 37, the index is 15 & 37 = 5.
        int index = table.length - 1 & node.hash;
        ChainedEntry head = table[index];
        node.next = head;
        table[index] = node;
    }

    /**
     * The key must not be null, because its hashCode is called here.
     */
    public ChainedEntry(Object key) {
        this.key = key;
        this.hash = key.hashCode();
    }

    /**
     * The node must already sit in this table's chain; the walk only stops when it reaches the
     * node, comparing by identity.
     */
    public static void removeNode(ChainedEntry[] table, ChainedEntry node) {
        int index = table.length - 1 & node.hash;
        ChainedEntry head = table[index];
        if (head == node) {
            table[index] = head.next;
            return;
        }
        ChainedEntry current = head;
        ChainedEntry next = head.next;
        while (next != node) {
            current = next;
            next = next.next;
        }
        current.next = next.next;
    }

    /**
     * Returns the first node in the key's bucket with the same cached hash and an identical or
     * equal key, or null when the table or bucket has none.
     */
    public static ChainedEntry findNode(ChainedEntry[] table, Object key) {
        if (table == null) {
            return null;
        }
        int hash = key.hashCode();
        int index = (table.length - 1) & hash;
        ChainedEntry node = table[index];
        while (true) {
            ChainedEntry found = node;
            if (found == null) {
                return found;
            }
            int hash2 = found.hash;
            ChainedEntry next = found.next;
            // The cheap hash comparison runs first and the reference check comes next, so equals
            // is only called on likely matches.
            if (hash2 == hash && (key == found.key || key.equals(found.key))) {
                return found;
            }
            node = next;
        }
    }

    public static ChainedEntry[] resize(ChainedEntry[] source, int minCapacity) {
        ChainedEntry next;
        // Grows only past a load of three quarters: for length 16, minCapacity 13 gives 52 > 48
        // and doubles to 32, while 12 gives 48 and keeps the source.
        if (minCapacity * 4 > source.length * 3) {
            int newCapacity = source.length * 2;
            // Rejects a new capacity that is under 4 or not a power of two, because masking needs
            // length minus one to be all one-bits.
            if (newCapacity < 4 || (newCapacity & (newCapacity - 1)) != 0) {
                throw new IllegalArgumentException("newSize");
            }
            int mask = newCapacity - 1;
            // The array is built from the source's runtime component type, so a subclass-typed
            // table keeps its element type.
            ChainedEntry[] newArray = (ChainedEntry[]) Array.newInstance(source.getClass().getComponentType(), newCapacity);
            for (int i = 0; i < source.length; i++) {
                ChainedEntry head = source[i];
                for (ChainedEntry chain = head; chain != null; chain = next) {
                    next = chain.next;
                    int index = mask & chain.hash;
                    // Nodes are relinked in place, so the source array's chains are no longer
                    // valid afterwards and chain order may come out reversed.
                    chain.next = newArray[index];
                    newArray[index] = chain;
                }
            }
            return newArray;
        }
        return source;
    }
}
