/*
 * Keeps background tint state for a view. It holds up to three tint records of type LineWrapCache
 * (stroke, background and a compat record), a tint resource id and a drawable manager. The setters
 * and loadFromAttributes update those records and then call applyTint, which chooses one record
 * and tints the view's background drawable with it. createFromStyle reuses the same untyped fields
 * to hold unrelated style values, so the view-based methods, which cast these fields, work only on
 * instances built with the View constructor. getByteAt reads stateListManager as a byte array.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class MessageData {

    public Object view;
    public Object stateListManager;
    public Object strokeTint;
    public Object backgroundTint;
    public int resourceId;
    public Object compatTint;

    public MessageData(View view) {
        // A resource id of -1 means no tint resource has been applied yet.
        resourceId = -1;
        this.view = view;
        stateListManager = DrawableManager.get();
    }

    /**
     * Reads insets, colors, stroke width and shape from a calendar item style resource.
     */
    public static MessageData createFromStyle(Context context, int styleResId) {
        // The check is passed styleResId != 0 together with the message for the zero case.
        ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray array = context.obtainStyledAttributes(styleResId, RadialStyleable.marginAttrs);
        // The attribute indexes are not in order: left is 0, right is 1, top is 2 and bottom is 3.
        int left = array.getDimensionPixelOffset(0, 0);
        int top = array.getDimensionPixelOffset(2, 0);
        int right = array.getDimensionPixelOffset(1, 0);
        int bottom = array.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(left, top, right, bottom);
        ColorStateList backgroundColor = StyleResources.readColorStateList(context, array, 4);
        ColorStateList textColor = StyleResources.readColorStateList(context, array, 9);
        ColorStateList strokeColor = StyleResources.readColorStateList(context, array, 7);
        int strokeWidth = array.getDimensionPixelSize(8, 0);
        ShapeAppearanceBuilder shape = ShapeAppearance.fromStyle(context, array.getResourceId(5, 0), array.getResourceId(6, 0), new ConstantCornerSize(0));
        array.recycle();
        // The fields are repurposed here: view holds the insets Rect, stateListManager the text
        // colours, strokeTint the background colours, backgroundTint the stroke colours,
        // resourceId the stroke width and compatTint the shape builder.
        MessageData style = new MessageData();
        // The insets are checked for negative values after the array is recycled and before they
        // are stored.
        ArgumentChecks.checkNonNegative(insets.left);
        ArgumentChecks.checkNonNegative(insets.top);
        ArgumentChecks.checkNonNegative(insets.right);
        ArgumentChecks.checkNonNegative(insets.bottom);
        style.view = insets;
        style.stateListManager = textColor;
        style.strokeTint = backgroundColor;
        style.backgroundTint = strokeColor;
        style.resourceId = strokeWidth;
        style.compatTint = shape;
        return style;
    }

    public final void reset() {
        resourceId = -1;
        setStrokeTintList(null);
        applyTint();
    }

    /**
     * The record is created on first use. Its field names are crossed: modCache holds the tint
     * list, flagged by positionCacheEnabled, and positionCache holds the mode, flagged by
     * modCacheEnabled.
     */
    public final void setBackgroundTintList(ColorStateList tintList) {
        if (backgroundTint == null) {
            backgroundTint = new LineWrapCache(0);
        }
        LineWrapCache tint = (LineWrapCache) backgroundTint;
        tint.modCache = tintList;
        tint.positionCacheEnabled = true;
        applyTint();
    }

    public final void setBackgroundTintMode(PorterDuff.Mode mode) {
        if (backgroundTint == null) {
            backgroundTint = new LineWrapCache(0);
        }
        LineWrapCache tint = (LineWrapCache) backgroundTint;
        tint.positionCache = mode;
        tint.modCacheEnabled = true;
        applyTint();
    }

    /**
     * Reads three attributes from AttributeIds.attrsMenu. Index 0 is a resource id whose tint list
     * becomes the stroke tint, index 1 is a colour list set as the view's background tint, and
     * index 2 is an int tint mode. The typed array is recycled in finally, even if a read throws.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = (View) this.view;
        TintTypedArray attributes = TintTypedArray.obtainAttributes(view.getContext(), attrs, AttributeIds.attrsMenu, defStyleAttr);
        ViewHelper.saveAttributeData(view, view.getContext(), AttributeIds.attrsMenu, attrs, (TypedArray) attributes.secondary, defStyleAttr);
        try {
            if (attributes.hasValue2(0)) {
                this.resourceId = attributes.getResourceId2(0, -1);
                DrawableManager manager = (DrawableManager) this.stateListManager;
                int resId = this.resourceId;
                Context ctx = view.getContext();
                ColorStateList tintList;
                // The lookup runs while holding the manager's lock, so lookups through the same
                // manager do not overlap.
                synchronized (manager) {
                    tintList = manager.delegate.getTintList(ctx, resId);
                }
                // A resource with no tint list leaves strokeTint unchanged here, whereas
                // setBackgroundResource clears it in the same case.
                if (tintList != null) {
                    setStrokeTintList(tintList);
                }
            }
            if (attributes.hasValue2(1)) {
                ViewHelper.applyBackgroundTint(view, attributes.getColorStateList2(1));
            }
            if (attributes.hasValue2(2)) {
                // An absent or unparseable mode value reaches parseTintMode as -1, with null as
                // the fallback.
                PorterDuff.Mode mode = ColorMath.parseTintMode(attributes.getInt2(2, -1), null);
                int sdk = Build.VERSION.SDK_INT;
                Api21ViewHelper.setBackgroundTintMode(view, mode);
                // Only on SDK 21, after the mode is set, the existing background is set on the
                // view again if it has a tint list or mode. Its drawable state is refreshed first
                // when it is stateful.
                if (sdk == 21) {
                    Drawable background = view.getBackground();
                    boolean hasTint = Api21ViewHelper.getBackgroundTintList(view) != null
                            || Api21ViewHelper.getBackgroundTintMode(view) != null;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(view.getDrawableState());
                        }
                        view.setBackground(background);
                    }
                }
            }
        } finally {
            attributes.recycleAttributes();
        }
    }

    public final void setBackgroundResource(int resId) {
        int i = resId;
        this.resourceId = i;
        DrawableManager manager = (DrawableManager) this.stateListManager;
        ColorStateList tintList = null;
        // With no manager the tint list stays null, so the stroke tint is cleared.
        if (manager != null) {
            Context ctx = ((View) this.view).getContext();
            synchronized (manager) {
                tintList = manager.delegate.getTintList(ctx, resId);
            }
        }
        setStrokeTintList(tintList);
        applyTint();
    }

    public final PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTint != null ? (PorterDuff.Mode) ((LineWrapCache) this.backgroundTint).positionCache : null;
    }

    public final void setStrokeTintList(ColorStateList tintList) {
        if (tintList != null) {
            if (strokeTint == null) {
                strokeTint = new LineWrapCache(0);
            }
            LineWrapCache tint = (LineWrapCache) strokeTint;
            tint.modCache = tintList;
            tint.positionCacheEnabled = true;
        } else {
            strokeTint = null;
        }
        applyTint();
    }

    /**
     * Any index outside the array reads entry 3 instead. For example, with 5 bytes an index of 7
     * returns bytes[3]; an array shorter than 4 still throws.
     */
    public final byte getByteAt(int index) {
        byte[] bytes = (byte[]) stateListManager;
        // out-of-range indexes fall back to entry 3
        int i = index < 0 || index >= bytes.length ? 3 : index;
        byte b = bytes[i];
        return b;
    }

    public final ColorStateList getBackgroundTintList() {
        return this.backgroundTint != null ? (ColorStateList) ((LineWrapCache) this.backgroundTint).modCache : null;
    }

    public final void applyTint() {
        View view = (View) this.view;
        Drawable drawable = view.getBackground();
        // A view without a background drawable is left untouched.
        if (drawable != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Above SDK 21 the compat path runs only when a stroke tint is set; on SDK 21 it
            // always runs; below 21 it never runs.
            int needsCompatTint = (sdk > 21 ? this.strokeTint != null : sdk == 21) ? 1 : 0;
            if (needsCompatTint != 0) {
                if (compatTint == null) {
                    compatTint = new LineWrapCache(0);
                }
                // The compat record is cleared on each call and refilled from the view's own
                // background tint list and mode. If either is present, that record is applied and
                // the method returns.
                LineWrapCache tint = (LineWrapCache) compatTint;
                tint.modCache = null;
                tint.positionCacheEnabled = false;
                tint.positionCache = null;
                tint.modCacheEnabled = false;
                WeakHashMap map = ViewHelper.sViewPropertyCache;
                ColorStateList tintList = Api21ViewHelper.getBackgroundTintList(view);
                if (tintList != null) {
                    tint.positionCacheEnabled = true;
                    tint.modCache = tintList;
                }
                PorterDuff.Mode tintMode = Api21ViewHelper.getBackgroundTintMode(view);
                if (tintMode != null) {
                    tint.modCacheEnabled = true;
                    tint.positionCache = tintMode;
                }
                if (tint.positionCacheEnabled || tint.modCacheEnabled) {
                    DrawableManager.tintDrawable(drawable, tint, view.getDrawableState());
                    return;
                }
            }
            // Otherwise the background record takes priority over the stroke record, and nothing
            // is applied when both are null.
            if (backgroundTint != null) {
                DrawableManager.tintDrawable(drawable, (LineWrapCache) backgroundTint, view.getDrawableState());
            } else if (strokeTint != null) {
                DrawableManager.tintDrawable(drawable, (LineWrapCache) strokeTint, view.getDrawableState());
            }
        }
    }

    public MessageData() {}
}
