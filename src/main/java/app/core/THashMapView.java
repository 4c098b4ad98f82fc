/*
 * Views share the map's arrays instead of copying them. Keys iterate through TObjectHashIterator,
 * while entries and values iterate through IndexedItemFactory with the view kind. removeElement
 * turns each kind into a slot lookup followed by recordRemoval on the map.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * A live view of a THashMap: its entries (kind 0), keys (kind 1) or values (any other kind).
 */
public final class THashMapView extends MapCollectionView {
    public final int viewKind;
    public final THashMap map;

    public THashMapView(THashMap map, int viewKind) {
        super(map);
        this.map = map;
        this.viewKind = viewKind;
    }

    @Override
    public Iterator iterator() {
        return viewKind == 1 ? new TObjectHashIterator(map) : new IndexedItemFactory(this, map, viewKind);
    }

    /** Removes the entry, key or value; for values the first matching slot goes. */
    @Override
    public boolean removeElement(Object element) {
        switch (viewKind) {
            case 0: {
                Map.Entry entry = (Map.Entry) element;
                int index = map.indexOf(entry.getKey());
                // An entry is removed only when its key is present and the stored value equals the
                // entry's value. A matching key with a different value leaves the map unchanged.
                if (index < 0 || !java.util.Objects.equals(map.values[index], entry.getValue())) {
                    return false;
                }
                map.recordRemoval(index);
                return true;
            }
            case 1: {
                int index = map.indexOf(element);
                if (index < 0) {
                    return false;
                }
                map.recordRemoval(index);
                return true;
            }
            default:
                // Values are found by a backward scan over the slots that skips FREE and REMOVED
                // keys. When a value appears more than once, only the highest-indexed match is
                // removed.
                for (int i = map.keys.length; i-- > 0; ) {
                    Object key = map.keys[i];
                    if (key != TObjectHash.FREE && key != TObjectHash.REMOVED && java.util.Objects.equals(map.values[i], element)) {
                        map.recordRemoval(i);
                        return true;
                    }
                }
                return false;
        }
    }
}
