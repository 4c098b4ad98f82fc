/*
 * Lazily built, synchronized singleton that wraps a ResourceManagerInternal delegate carrying
 * TintResources hooks, and passes drawable loads and color filter lookups to it. The static
 * tintDrawable applies or clears a PorterDuff color filter on a drawable. It takes the tint list
 * and mode from a LineWrapCache and resolves the list against the given state array.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

public final class DrawableManager
{
    public static final PorterDuff.Mode TINT_MODE;
    public static DrawableManager sInstance;
    public ResourceManagerInternal delegate;

    /**
     * Creates the instance once and then installs the hooks on its delegate; later calls do
     * nothing while sInstance is set.
     */
    public static synchronized void initialize() {
        if (DrawableManager.sInstance == null) {
            (DrawableManager.sInstance = new DrawableManager()).delegate = ResourceManagerInternal.get();
            DrawableManager.sInstance.delegate.setHooks(new TintResources(0));
        }
    }

    public static synchronized DrawableManager get() {
        if (DrawableManager.sInstance == null) {
            initialize();
        }
        return DrawableManager.sInstance;
    }

    /**
     * Tints only a drawable whose mutate() returns the same object; any other drawable is left
     * untouched.
     */
    public static void tintDrawable(final Drawable drawable, final LineWrapCache tintInfo, final int[] iconTintState) {
        final PorterDuff.Mode defaultMode = ResourceManagerInternal.DEFAULT_TINT_MODE;
        final int[] state = drawable.getState();
        if (drawable.mutate() != drawable) {
            return;
        }
        // Setting an empty state and then restoring the saved one makes a stateful LayerDrawable
        // re-resolve its state after mutate().
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        // A filter is set when either flag is on; with only the mode flag set the list is null, so
        // setColorFilter(null) removes any filter.
        if (tintInfo.positionCacheEnabled || tintInfo.modCacheEnabled) {
            ColorStateList tintList;
            if (tintInfo.positionCacheEnabled) {
                tintList = (ColorStateList)tintInfo.modCache;
            }
            else {
                tintList = null;
            }
            PorterDuff.Mode tintMode;
            if (tintInfo.modCacheEnabled) {
                tintMode = (PorterDuff.Mode)tintInfo.positionCache;
            }
            else {
                tintMode = defaultMode;
            }
            final PorterDuffColorFilter filter = null;
            PorterDuffColorFilter colorFilter;
            if (tintList != null && tintMode != null) {
                colorFilter = ResourceManagerInternal.getPorterDuffColorFilter(tintList.getColorForState(iconTintState, 0), tintMode);
            }
            else {
                colorFilter = filter;
            }
            drawable.setColorFilter(colorFilter);
        }
        else {
            drawable.clearColorFilter();
        }
        // On API 23 and below the drawable is invalidated here so that the new filter gets
        // redrawn.
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(final int color, final PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
    }

    public final synchronized Drawable getDrawable(final Context context, final int resId) {
        return this.delegate.loadDrawable(context, resId);
    }

    static {
        TINT_MODE = PorterDuff.Mode.SRC_IN;
    }
}
