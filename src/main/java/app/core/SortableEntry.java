/*
 * Entry pairing a MonsterInfo key with a list of items, ordered so that a higher sortOrder comes
 * first.
 */
package app.core;

import java.util.ArrayList;

public final class SortableEntry implements Comparable {

    public static final ElementComparator sharedPool = new ElementComparator(16);

    public final MonsterInfo sortKey;
    
    public final ArrayList items = new ArrayList();

    public SortableEntry(MonsterInfo sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compareTo(Object obj) {
        MonsterInfo other = ((SortableEntry) obj).sortKey;
        // The arguments are reversed: this 5 against other 3 gives compare(3, 5) = -1, so this
        // sorts first. When the other key is null the result is 1; when only this key is null it
        // is -1.
        if (other != null && sortKey != null) {
            return Integer.compare(other.sortOrder, sortKey.sortOrder);
        }
        if (other == null) {
            return 1;
        }
        return -1;
    }
}
