package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.List;

/**
 * Loads fonts: font resources through the app's resources (each loaded once, then kept), and
 * fonts asked of a font provider, whose waiting requests are kept by key in callbacks under lock.
 * No font provider is reachable in this build, so a provider request answers "provider not
 * found".
 */
public final class FontLoader {

    /** A provider request's result code when no provider answers it. */
    public static final int FAIL_PROVIDER_NOT_FOUND = -1;
    /** A resource request's failure code when only a loaded font may be given and none is. */
    public static final int FAIL_NOT_LOADED = -3;

    /** Guards callbacks. */
    public static final Object lock = new Object();
    /** The callbacks waiting on a provider request, by the request's key. */
    public static final SimpleArrayMap callbacks = new SimpleArrayMap();
    /** The fonts loaded from resources, by resource id. */
    public static final HashMap<Integer, Typeface> loaded = new HashMap<>();

    /** The font resource id, loaded now; throws Resources.NotFoundException when there is none. */
    public static Typeface getFont(Context context, int id) {
        return requestFont(context, id, new TypedValue(), 0, null, false, false);
    }

    /**
     * Loads the font resource id for style and tells callback (when given) the result. With
     * cachedOnly only a font loaded before is given, else null; fromInflater tells a request
     * made while a layout is inflated, which loads the same way.
     */
    public static Typeface requestFont(Context context, int id, TypedValue value, int style, Clock2 callback,
            boolean fromInflater, boolean cachedOnly) {
        context.getResources().getValue(id, value, true);
        Typeface typeface;
        synchronized (loaded) {
            typeface = loaded.get(id);
        }
        if (typeface == null && !cachedOnly) {
            typeface = context.getResources().getFont(id);
            if (typeface != null) {
                synchronized (loaded) {
                    loaded.put(id, typeface);
                }
            }
        }
        if (typeface != null && style != 0) {
            typeface = Typeface.create(typeface, style);
        }
        if (callback != null) {
            if (typeface != null) {
                callback.onTypefaceResolved(typeface);
            } else {
                callback.fail(FAIL_NOT_LOADED);
            }
        }
        return typeface;
    }

    /** Asks a font provider for the fonts requests name, for style; no provider answers here. */
    public static LoadResult requestFont(int style, Context context, String key, List requests) {
        return new LoadResult(FAIL_PROVIDER_NOT_FOUND);
    }
}
