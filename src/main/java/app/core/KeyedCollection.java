package app.core;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Equality and hash depend only on id. map, tick, refCount and lastIndex are ignored, so entries
 * with one id collide in hashed sets.
 */
public final class KeyedCollection implements Iterable {
    public int tick;
    public final int id;
    public final HashMap map;
    public int refCount;
    public int lastIndex;

    /**
     * The account's characters' appearances by their key, as the server sent them: the character
     * list, its delete and rename answers and the mail's recipient menu read them.
     */
    public final HashMap appearances = new HashMap();

    /** The sessions waiting for an answer, by key; removed once answered. */
    public final HashMap pendingSessions = new HashMap();

    public KeyedCollection(int id) {
        this.map = new HashMap();
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        boolean same = this == obj;
        if (same) {
            return same;
        }
        boolean isCollection = obj instanceof KeyedCollection;
        if (!isCollection) {
            return false;
        }
        if (this.id != ((KeyedCollection) obj).id) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    @Override
    public final Iterator iterator() {
        // Iterates over the map's values only, in HashMap order.
        return this.map.values().iterator();
    }
}
