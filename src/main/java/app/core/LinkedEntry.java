/*
 * An immutable key-value pair usable as a Map.Entry, carrying public previous and next links so
 * outside code can chain entries into a doubly linked list. Equality and hashing use both key and
 * value, and setValue always throws, so a pair can only be replaced by a new entry.
 */
package app.core;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {

    /**
     * Links are mutable and set by whoever builds the chain; this class never reads or writes
     * them.
     */
    public LinkedEntry previous;
    public LinkedEntry next;

    public final Object key;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key   = key;
        this.value = value;
    }


    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(other instanceof LinkedEntry) {
            LinkedEntry entry = (LinkedEntry)other;
            Object otherKey = entry.key;
            // Only another LinkedEntry can be equal, not other Map.Entry types; key and value are
            // dereferenced here, so they must be non-null.
            return this.key.equals(otherKey) && this.value.equals(entry.value);
        } else {
            return false;
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of key and value hashes; with non-null parts this matches the Map.Entry hash rule,
        // e.g. equal hashes 5 and 5 give 0.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
