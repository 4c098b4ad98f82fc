package app.core;

import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Keeps the most recently used colour filters, keyed by colour and mode.
 */
public final class IndexedTile extends LruCache<Integer, PorterDuffColorFilter> {

    public IndexedTile(int maxSize) {
        super(maxSize);
    }
}
