package app.core;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

/**
 * Where typefaces made from font resources come from and are kept: IMPL builds them (a kind 11
 * CompatWrapper, whose map ties each typeface's native handle to its font family), and CACHE
 * keeps the last sixteen by resource key.
 */
public final class TypefaceCompat {

    private TypefaceCompat() {
    }

    public static final CompatWrapper IMPL = new CompatWrapper(11, 0);

    public static final LruCache<String, Typeface> CACHE = new LruCache<>(16);

    /** The cache key of a font resource: package, path, cookie, id and style. */
    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
