package app.core;

/** Iterates a THashMap view: kind 0 yields entries, any other kind the stored values. */
public final class IndexedItemFactory extends TObjectHashIterator {

    public final int kind;
    public final MapCollectionView source;

    public IndexedItemFactory(final MapCollectionView source, final THashMap current, final int kind) {
        super(current);
        this.kind = kind;
        this.source = source;
    }

    @Override public Object elementAt(final int index) {
        switch (kind) {
            // Kind 0 builds a new entry on each call, holding the index. The source must be an
            // THashMapView or the cast fails.
            case 0: {
                final THashMap map = ((THashMapView) source).map;
                return new THashMapEntry(map, map.keys[index], map.values[index], index);
            }
            default:
                return ((THashMapView) source).map.values[index];
        }
    }
}
