/*
 * Loads drawables by resource id for a Context, layering caches, custom XML inflation and tinting
 * over the platform loader. get() returns one shared instance, which below API 24 registers
 * inflate delegates keyed by XML root tag names. loadDrawable goes through loadDrawableInternal: a
 * one-time vector check, delegate inflation, then createDrawableIfNeeded, then
 * context.getDrawable, and finally tinting from getTintList, layer tinting or a cached color
 * filter. Inflated drawables are cached per Context as weak references to their ConstantState,
 * keyed by asset cookie and data. Most methods lock the instance, and the color-filter cache locks
 * the class.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.pokejia.client.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourceManagerInternal {
    public static ResourceManagerInternal sInstance;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Shared by every instance; getPorterDuffColorFilter keys it by a hash of color and mode.
     */
    public static final IndexedTile COLOR_FILTER_CACHE = new IndexedTile(6);
    /**
     * Context to (resource id to ColorStateList); created on the first cached tint list.
     */
    public WeakHashMap tintCaches;
    /**
     * Supplies tint lists and the id sets used for special cases; while it is null no tint lists
     * are found, no layer tinting or color filters are applied, and createDrawableIfNeeded builds
     * nothing.
     */
    public TintResources hooks;
    /**
     * Resource id to the root tag name seen when it was inflated, or "appcompat_skip_skip" once
     * inflation of that id has failed, so later loads skip the delegate step.
     */
    public NodeSparseArray skippedDrawables;
    public boolean vectorCheckDone;
    public SimpleArrayMap inflateDelegates;
    /**
     * Scratch value that loadDrawableInternal and createDrawableIfNeeded overwrite on each use.
     */
    public TypedValue typedValue;
    /**
     * Context to (cache key to WeakReference of ConstantState); Context keys are held weakly, so a
     * collected Context drops its whole cache.
     */
    public final WeakHashMap drawableCaches = new WeakHashMap(0);

    public static void addBuiltinInflaters(ResourceManagerInternal instance) {
        // On API 24 and above no delegates are added, inflateDelegates stays null, and
        // loadDrawableInternal skips the inflation step entirely.
        if (Build.VERSION.SDK_INT < 24) {
            instance.addDelegate("vector", new InflateDelegate(3));
            instance.addDelegate("animated-vector", new InflateDelegate(1));
            instance.addDelegate("animated-selector", new InflateDelegate(0));
            instance.addDelegate("drawable", new InflateDelegate(2));
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter porterDuffColorFilter;
        synchronized (ResourceManagerInternal.class) {
            IndexedTile indexedTile = COLOR_FILTER_CACHE;
            // Key mixes color and mode hash: color 0 gives 961 plus mode.hashCode().
            int i = ((color + 31) * 31) + mode.hashCode();
            indexedTile.getClass();
            porterDuffColorFilter = (PorterDuffColorFilter) indexedTile.get(i);
            if (porterDuffColorFilter == null) {
                porterDuffColorFilter = new PorterDuffColorFilter(color, mode);
                indexedTile.put(i, porterDuffColorFilter);
            }
        }
        return porterDuffColorFilter;
    }

    public static synchronized ResourceManagerInternal get() {
        ResourceManagerInternal resourceManagerInternal;
        synchronized (ResourceManagerInternal.class) {
            // Delegates are registered only once, when the single instance is first created.
            if (sInstance == null) {
                ResourceManagerInternal instance = new ResourceManagerInternal();
                sInstance = instance;
                addBuiltinInflaters(instance);
            }
            resourceManagerInternal = sInstance;
        }
        return resourceManagerInternal;
    }

    public final synchronized void addDrawableToCache(Context context, long j, Drawable value) {
        Drawable.ConstantState constantState = value.getConstantState();
        // Drawables without a ConstantState cannot be recreated, so they are not cached.
        if (constantState != null) {
            ChildList sparseArrayCompat = (ChildList) this.drawableCaches.get(context);
            if (sparseArrayCompat == null) {
                sparseArrayCompat = new ChildList();
                this.drawableCaches.put(context, sparseArrayCompat);
            }
            // Only a weak reference is stored, so the cache never keeps a constant state alive on
            // its own.
            sparseArrayCompat.put(j, new WeakReference(constantState));
        }
    }

    public final void addDelegate(String str, InflateDelegate inflateDelegate) {
        if (this.inflateDelegates == null) {
            this.inflateDelegates = new SimpleArrayMap(0);
        }
        this.inflateDelegates.put(str, inflateDelegate);
    }

    public final synchronized ColorStateList getTintList(Context context, int i) {
        ColorStateList colorStateList;
        NodeSparseArray sparseArrayCompat;
        ColorStateList colorStateList2 = null;
        WeakHashMap weakHashMap = this.tintCaches;
        // Looks in the per-Context cache first; on a miss asks hooks and caches only a non-null
        // answer, so untinted ids query hooks again on every call.
        if (weakHashMap == null || (sparseArrayCompat = (NodeSparseArray) weakHashMap.get(context)) == null) {
            colorStateList = null;
        } else {
            colorStateList = (ColorStateList) sparseArrayCompat.get(i);
        }
        if (colorStateList == null) {
            TintResources tintResources = this.hooks;
            if (tintResources != null) {
                colorStateList2 = tintResources.getTintList(context, i);
            }
            colorStateList = colorStateList2;
            if (colorStateList != null) {
                if (this.tintCaches == null) {
                    this.tintCaches = new WeakHashMap();
                }
                NodeSparseArray sparseArrayCompat2 = (NodeSparseArray) this.tintCaches.get(context);
                if (sparseArrayCompat2 == null) {
                    sparseArrayCompat2 = new NodeSparseArray();
                    this.tintCaches.put(context, sparseArrayCompat2);
                }
                sparseArrayCompat2.put(i, colorStateList);
            }
        }
        return colorStateList;
    }

    /**
     * z true asks for a drawable only if some tint was applied: an untinted result is then
     * returned as null. loadDrawable passes false.
     */
    public final synchronized Drawable loadDrawableInternal(Context context, int i, boolean z) {
        Drawable drawable;
        if (!this.vectorCheckDone) {
            // The flag is set before the nested loadDrawable call so that call, re-entering this
            // method, skips the check instead of recursing; it is cleared again on failure so the
            // next load repeats the check.
            this.vectorCheckDone = true;
            Drawable drawable4 = loadDrawable(context, R.drawable.abc_vector_test);
            if (drawable4 != null) {
                if (!(drawable4 instanceof CompatVectorDrawable) && !"android.graphics.drawable.VectorDrawable".equals(drawable4.getClass().getName())) {
                    this.vectorCheckDone = false;
                    throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
                }
            } else {
                this.vectorCheckDone = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        SimpleArrayMap simpleArrayMap = this.inflateDelegates;
        inflate:
        {
            if (simpleArrayMap == null || simpleArrayMap.isEmpty()) {
                drawable = null;
            } else {
                NodeSparseArray sparseArrayCompat = this.skippedDrawables;
                if (sparseArrayCompat != null) {
                    String str = (String) sparseArrayCompat.get(i);
                    // Ids already marked as failed, or whose recorded tag has no delegate, go
                    // straight to the fallbacks.
                    if ("appcompat_skip_skip".equals(str) || (str != null && this.inflateDelegates.get(str) == null)) {
                        drawable = null;
                        break inflate;
                    }
                } else {
                    this.skippedDrawables = new NodeSparseArray();
                }
                if (this.typedValue == null) {
                    this.typedValue = new TypedValue();
                }
                TypedValue typedValue2 = this.typedValue;
                Resources resources = context.getResources();
                resources.getValue(i, typedValue2, true);
                // Cache key puts the asset cookie in the high 32 bits and data in the low 32:
                // cookie 1 and data 5 give 0x100000005.
                long j = ((long) typedValue2.assetCookie) << 32 | ((long) typedValue2.data);
                drawable = getCachedDrawable(context, j);
                if (drawable == null) {
                    // Only resources whose file name ends in ".xml" can be parsed for a delegate.
                    if (!(typedValue2.string == null || !typedValue2.string.toString().endsWith(".xml"))) {
                        try {
                            XmlResourceParser xml = resources.getXml(i);
                            try {
                            AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
                            int next;
                            // Advances past prolog events until a START_TAG (2) or END_DOCUMENT
                            // (1) event; reaching the end means the file has no root element.
                            do {
                                next = xml.next();
                            } while (next != 2 && next != 1);
                            if (next != 2) {
                                throw new XmlPullParserException("No start tag found");
                            }
                            String name = xml.getName();
                            // The tag name is recorded before the delegate lookup, so an id with
                            // an unsupported tag takes the early skip next time.
                            this.skippedDrawables.put(i, name);
                            InflateDelegate inflateDelegate = (InflateDelegate) this.inflateDelegates.get(name);
                            if (inflateDelegate != null) {
                                drawable = ((InflateDelegate) inflateDelegate).inflate(context, xml, asAttributeSet, context.getTheme());
                            }
                            if (drawable != null) {
                                drawable.setChangingConfigurations(typedValue2.changingConfigurations);
                                addDrawableToCache(context, j, drawable);
                            }
                            } finally {
                                xml.close();
                            }
                        } catch (Exception e) {
                            Log.e("ResourceManagerInternal", "Exception while inflating drawable", e);
                        }
                    }
                    if (drawable == null) {
                        this.skippedDrawables.put(i, "appcompat_skip_skip");
                    }
                }
            }
        }
        if (drawable == null) {
            // Fallback order: built-in layered or rating drawables first, then the platform
            // loader.
            drawable = createDrawableIfNeeded(context, i);
        }
        if (drawable == null) {
            drawable = context.getDrawable(i);
        }
        if (drawable != null) {
            ColorStateList tintList = getTintList(context, i);
            if (tintList != null) {
                // Mutating first keeps the tint off other drawables that share this constant
                // state.
                Drawable mutate = drawable.mutate();
                mutate.setTintList(tintList);
                PorterDuff.Mode mode2 = null;
                if (this.hooks != null && i == R.drawable.abc_switch_thumb_material) {
                    mode2 = PorterDuff.Mode.MULTIPLY;
                }
                if (mode2 != null) {
                    mutate.setTintMode(mode2);
                }
                drawable = mutate;
            } else {
                boolean z2 = false;
                if (this.hooks != null) {
                    PorterDuff.Mode mode = DrawableManager.TINT_MODE;
                    // Seekbar track: background and secondary progress get colorControlNormal,
                    // progress gets colorControlActivated; the drawable is assumed to be a
                    // LayerDrawable.
                    if (i == R.drawable.abc_seekbar_track_material) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        TintResources.tintDrawable(layerDrawable.findDrawableByLayerId(android.R.id.background), ThemeUtils.getThemeColor(context, R.attr.colorControlNormal), mode);
                        TintResources.tintDrawable(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeColor(context, R.attr.colorControlNormal), mode);
                        TintResources.tintDrawable(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                        z2 = true;
                    } else if (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material || i == R.drawable.abc_ratingbar_small_material) {
                        LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                        TintResources.tintDrawable(layerDrawable2.findDrawableByLayerId(android.R.id.background), ThemeUtils.getDisabledThemeColor(context, R.attr.colorControlNormal), mode);
                        TintResources.tintDrawable(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                        TintResources.tintDrawable(layerDrawable2.findDrawableByLayerId(android.R.id.progress), ThemeUtils.getThemeColor(context, R.attr.colorControlActivated), mode);
                        z2 = true;
                    }
                }
                // Reached when no layer tinting applied: a color filter is tried next, and only if
                // that also fails and z is true is the result dropped.
                if (!z2 && !tintDrawableUsingColorFilter(context, i, drawable) && z) {
                    drawable = null;
                }
            }
        }
        if (drawable != null) {
            // Every non-null result, tinted or not, passes through fixDrawable before it is
            // returned.
            DrawableUtils.fixDrawable(drawable);
        }
        return drawable;
    }

    /**
     * Picks a theme color attribute by id: text field ids use colorControlNormal, text selection
     * ids use colorControlActivated, popup ids use colorBackground with MULTIPLY, the list divider
     * uses colorForeground with alpha 41, and the dialog background uses colorBackground. Returns
     * false when hooks is null or the id matches none of these, leaving the drawable untouched.
     */
    public final boolean tintDrawableUsingColorFilter(Context context, int i, Drawable drawable) {
        boolean z;
        int i2;
        PorterDuff.Mode mode = DrawableManager.TINT_MODE;
        int i3;
        TintResources tintResources = this.hooks;
        if (tintResources != null) {
            if (TintResources.containsId((int[]) tintResources.textFieldIds, i)) {
                i2 = R.attr.colorControlNormal;
                z = true;
                i3 = -1;
            } else if (TintResources.containsId((int[]) tintResources.textSelectIds, i)) {
                i2 = R.attr.colorControlActivated;
                z = true;
                i3 = -1;
            } else if (TintResources.containsId((int[]) tintResources.popupIds, i)) {
                mode = PorterDuff.Mode.MULTIPLY;
                i2 = android.R.attr.colorBackground;
                z = true;
                i3 = -1;
            } else {
                if (i == R.drawable.abc_list_divider_mtrl_alpha) {
                    i2 = android.R.attr.colorForeground;
                    i3 = Math.round(40.8f);
                    z = true;
                } else if (i == R.drawable.abc_dialog_material_background) {
                    i2 = android.R.attr.colorBackground;
                    z = true;
                    i3 = -1;
                } else {
                    z = false;
                    i2 = 0;
                    i3 = -1;
                }
            }
        } else {
            z = false;
            i2 = 0;
            i3 = -1;
        }
        if (!z) {
            return false;
        }
        Drawable mutate = drawable.mutate();
        int themeColor = ThemeUtils.getThemeColor(context, i2);
        PorterDuffColorFilter filter;
        synchronized (DrawableManager.class) {
            // Filters come from the shared cache, so equal color and mode reuse one filter object.
            filter = getPorterDuffColorFilter(themeColor, mode);
        }
        mutate.setColorFilter(filter);
        if (i3 != -1) {
            mutate.setAlpha(i3);
            return true;
        }
        return true;
    }

    /**
     * Empties this Context's cache but keeps its map entry.
     */
    public final synchronized void clearDrawableCache(Context context) {
        ChildList sparseArrayCompat = (ChildList) this.drawableCaches.get(context);
        if (sparseArrayCompat != null) {
            sparseArrayCompat.clear();
        }
    }

    /**
     * Checks the drawable cache under the same key scheme as loadDrawableInternal; on a miss and
     * with hooks set, builds the two-layer contextual bar background or a rating drawable sized by
     * a big, medium or small star dimension. Any other id, or hooks being null, yields null. A
     * built drawable is cached for next time.
     */
    public final Drawable createDrawableIfNeeded(Context context, int i) {
        if (this.typedValue == null) {
            this.typedValue = new TypedValue();
        }
        TypedValue typedValue2 = this.typedValue;
        context.getResources().getValue(i, typedValue2, true);
        long j = (((long) typedValue2.assetCookie) << 32) | ((long) typedValue2.data);
        Drawable cachedDrawable = getCachedDrawable(context, j);
        if (cachedDrawable != null) {
            return cachedDrawable;
        }
        TintResources tintResources = this.hooks;
        Drawable drawable = null;
        if (tintResources != null) {
            if (i == R.drawable.abc_cab_background_top_material) {
                // Each layer goes back through loadDrawable, so it is itself cached and tinted.
                drawable = new LayerDrawable(new Drawable[]{loadDrawable(context, R.drawable.abc_cab_background_internal_bg), loadDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)});
            } else if (i == R.drawable.abc_ratingbar_material) {
                drawable = TintResources.createRatingDrawable(this, context, R.dimen.abc_star_big);
            } else if (i == R.drawable.abc_ratingbar_indicator_material) {
                drawable = TintResources.createRatingDrawable(this, context, R.dimen.abc_star_medium);
            } else if (i == R.drawable.abc_ratingbar_small_material) {
                drawable = TintResources.createRatingDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (drawable != null) {
            drawable.setChangingConfigurations(typedValue2.changingConfigurations);
            addDrawableToCache(context, j, drawable);
        }
        return drawable;
    }

    public final synchronized void setHooks(TintResources tintResources) {
        this.hooks = tintResources;
    }

    public final synchronized Drawable getCachedDrawable(Context context, long j) {
        ChildList sparseArrayCompat = (ChildList) this.drawableCaches.get(context);
        if (sparseArrayCompat == null) {
            return null;
        }
        Reference weakReference = (WeakReference) sparseArrayCompat.get(j);
        if (weakReference != null) {
            Drawable.ConstantState constantState = (Drawable.ConstantState) weakReference.get();
            if (constantState != null) {
                // Each call returns a new Drawable sharing the cached constant state.
                return constantState.newDrawable(context.getResources());
            }
            // The cached state was collected, so mark its entry as deleted
            int binarySearch = CoroutineScopes.binarySearch(sparseArrayCompat.keys, sparseArrayCompat.size, j);
            if (binarySearch >= 0) {
                Object[] objArr = sparseArrayCompat.values;
                Object lock = LockHolder.lock;
                // An entry already holding the sentinel is left alone, so the garbage flag is only
                // set on the first removal.
                if (objArr[binarySearch] != lock) {
                    objArr[binarySearch] = lock;
                    sparseArrayCompat.garbage = true;
                }
            }
        }
        return null;
    }

    /**
     * Passes false, so untinted drawables are still returned.
     */
    public final synchronized Drawable loadDrawable(Context context, int i) {
        return loadDrawableInternal(context, i, false);
    }
}
