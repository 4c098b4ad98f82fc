/*
 * Cell whose slots are TextureCache entries kept in an IntKeyMap by integer key. getSlots returns
 * them in ascending key order from a cached array that rebuildCache builds lazily, while isBlocked
 * and getSlot query the map directly.
 */
package app.core;

import java.util.Arrays;

public final class SortedItemTable extends Cell {
    public final IntKeyMap indexMap;
    /**
     * Holds the map's contents as of the last rebuildCache; later changes to indexMap reach
     * getSlots only after another rebuild.
     */
    public TextureCache[] cache;

    public SortedItemTable() {
        this.indexMap = new IntKeyMap();
        this.cache = null;
    }

    @Override
    public final byte getKind() {
        return 0;
    }

    public final void rebuildCache() {
        final IntKeyMap intKeyMap = this.indexMap;
        final int[] keysArray = intKeyMap.keysArray();
        // Sorting the keys orders the cache by key, e.g. keys {7, 2, 5} give slots for 2, 5, 7.
        Arrays.sort(keysArray);
        final TextureCache[] cache = new TextureCache[keysArray.length];
        for (int i = 0; i < keysArray.length; ++i) {
            cache[i] = (TextureCache) intKeyMap.get(keysArray[i]);
        }
        this.cache = cache;
    }

    @Override
    public final boolean isBlocked(final int n) {
        return this.indexMap.hasKey(n);
    }

    @Override
    public final TextureCache[] getSlots() {
        if (this.cache == null) {
            this.rebuildCache();
        }
        final TextureCache[] cache = this.cache;
        // Returns a copy, so callers cannot reorder or overwrite the cached array.
        return Arrays.copyOf(cache, cache.length);
    }

    @Override
    public final TextureCache getSlot(final int n) {
        return (TextureCache) this.indexMap.get(n);
    }
}
