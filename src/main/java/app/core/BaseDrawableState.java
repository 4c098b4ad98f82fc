/*
 * Holds the state shared by a container drawable's instances: the child drawables, cached size,
 * inset and layout-direction results with flags saying whether they are valid, and tint and color
 * filter settings. The copy constructor defers every child that has a constant state into
 * pendingStates. Those children are built only when getChild asks for one index or when
 * prepareAllDrawables builds them all. addChild appends a child and clears the cached flags, so
 * values such as the constant size must be recomputed; computeConstantSize first loads all pending
 * children because it reads every slot.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;

public abstract class BaseDrawableState
        extends Drawable.ConstantState {
    public boolean autoMirrored;
    /**
     * Set as the callback of each child this state creates or adds, so child invalidations reach
     * the container.
     */
    public final ContainerDrawable callback;
    public boolean canConstantState;
    public boolean checkedConstants;
    public boolean checkedPadding;
    /** When set, padding follows the current child instead of the largest over all children. */
    public boolean variablePadding;
    public int childChangingConfigs;
    /**
     * Number of used slots in drawables; slots at or past this index are spare capacity.
     */
    public int childCount;
    public int changingConfigs;
    public ColorFilter colorFilter;
    /**
     * A slot may be null while the matching index still has an entry in pendingStates.
     */
    public Drawable[] drawables;
    public boolean hasColorFilter;
    /**
     * True while intrinsicWidth, intrinsicHeight, minWidth and minHeight hold valid maxima over
     * the children.
     */
    public boolean hasConstantSize;
    public boolean hasInsets;
    public boolean hasLayoutDirection;
    public boolean hasOpaque;
    public boolean hasPadding;
    public boolean hasTint;
    public boolean layoutRtl;
    public int minHeight;
    public int minWidth;
    public boolean mutated;
    public Rect opticalInsets;
    public int opacity;
    /**
     * Maps a child index to the constant state it will be built from; set to null once nothing is
     * pending.
     */
    public SparseArray pendingStates;
    public Resources resources;
    /**
     * Cached insets and sizes are reused from a source state only when its density equals this
     * value.
     */
    public int targetDensity;
    public ColorStateList tintList;
    public PorterDuff.Mode tintModeValue;
    public int tintFlags;
    public int tintMode;
    public int intrinsicWidth;
    public int intrinsicHeight;
    public int layoutDirection;

    public BaseDrawableState(BaseDrawableState theme, ContainerDrawable drawableContainer, Resources resources) {
        this.mutated = false;
        this.hasOpaque = false;
        this.canConstantState = true;
        this.opacity = 0;
        this.tintFlags = 0;
        this.callback = drawableContainer;
        // Resources come from the argument first and fall back to the source state's resources.
        this.resources = resources != null ? resources : (theme != null ? theme.resources : null);
        // Density is taken from the given resources, else from the source state, else 160; with no
        // resources and no source state it is 160.
        int densityDpi = theme != null ? theme.targetDensity : 0;
        int noIndex = ContainerDrawable.DEFAULT_VALUE;
        if (resources != null) {
            densityDpi = resources.getDisplayMetrics().densityDpi;
        }
        if (densityDpi == 0) {
            densityDpi = 160;
        }
        this.targetDensity = densityDpi;
        // A fresh state starts with room for 10 children and none used.
        if (theme == null) {
            this.drawables = new Drawable[10];
            this.childCount = 0;
            return;
        }
        this.changingConfigs = theme.changingConfigs;
        this.childChangingConfigs = theme.childChangingConfigs;
        this.checkedPadding = true;
        this.checkedConstants = true;
        this.variablePadding = theme.variablePadding;
        this.mutated = theme.mutated;
        this.hasOpaque = theme.hasOpaque;
        this.canConstantState = theme.canConstantState;
        this.tintMode = theme.tintMode;
        this.opacity = theme.opacity;
        this.tintFlags = theme.tintFlags;
        this.hasTint = theme.hasTint;
        this.colorFilter = theme.colorFilter;
        this.hasColorFilter = theme.hasColorFilter;
        this.tintList = theme.tintList;
        this.tintModeValue = theme.tintModeValue;
        this.autoMirrored = theme.autoMirrored;
        this.layoutRtl = theme.layoutRtl;
        // Insets and constant size were measured at the source's density, so they are copied only
        // when both densities match; otherwise their flags stay false and they are recomputed.
        if (theme.targetDensity == this.targetDensity) {
            if (theme.hasInsets) {
                // The insets rectangle is copied so the two states do not share one mutable Rect.
                this.opticalInsets = theme.opticalInsets != null ? new Rect(theme.opticalInsets) : null;
                this.hasInsets = true;
            }
            if (theme.hasConstantSize) {
                this.intrinsicWidth = theme.intrinsicWidth;
                this.intrinsicHeight = theme.intrinsicHeight;
                this.minWidth = theme.minWidth;
                this.minHeight = theme.minHeight;
                this.hasConstantSize = true;
            }
        }
        if (theme.hasLayoutDirection) {
            this.layoutDirection = theme.layoutDirection;
            this.hasLayoutDirection = true;
        }
        if (theme.hasPadding) {
            this.hasPadding = true;
        }
        Drawable[] drawableArr = theme.drawables;
        // The new array has the source's capacity, not just its child count.
        this.drawables = new Drawable[drawableArr.length];
        this.childCount = theme.childCount;
        SparseArray sparseArray = theme.pendingStates;
        // Existing pending entries are cloned, so building a child from this state does not remove
        // it from the source.
        this.pendingStates = sparseArray != null ? sparseArray.clone() : new SparseArray(this.childCount);
        int i7 = this.childCount;
        // Children with a constant state are recorded as pending and built fresh later; a child
        // without one is shared as the same instance by both states.
        for (int i8 = 0; i8 < i7; ++i8) {
            Drawable child = drawableArr[i8];
            if (child == null) continue;
            Drawable.ConstantState constantState = child.getConstantState();
            if (constantState != null) {
                this.pendingStates.put(i8, constantState);
                continue;
            }
            this.drawables[i8] = drawableArr[i8];
        }
    }

    /**
     * Fills the cached sizes with the largest value over all children, with intrinsic values
     * starting at -1 and minimums at 0. For children with intrinsic sizes 20x30 and 40x10, the
     * result is width 40 and height 30.
     */
    public final void computeConstantSize() {
        this.hasConstantSize = true;
        // Pending children must be built first, since the loop reads every slot up to childCount.
        this.prepareAllDrawables();
        int n = this.childCount;
        Drawable[] drawableArray = this.drawables;
        this.intrinsicHeight = -1;
        this.intrinsicWidth = -1;
        this.minHeight = 0;
        this.minWidth = 0;
        int n3 = 0;
        do {
            if (n3 >= n) {
                return;
            }
            Drawable drawable = drawableArray[n3];
            int n4 = drawable.getIntrinsicWidth();
            if (n4 > this.intrinsicWidth) {
                this.intrinsicWidth = n4;
            }
            if ((n4 = drawable.getIntrinsicHeight()) > this.intrinsicHeight) {
                this.intrinsicHeight = n4;
            }
            if ((n4 = drawable.getMinimumWidth()) > this.minWidth) {
                this.minWidth = n4;
            }
            if ((n4 = drawable.getMinimumHeight()) > this.minHeight) {
                this.minHeight = n4;
            }
            ++n3;
        } while (true);
    }

    /**
     * Returns the loaded child at index n or builds it from its pending constant state; returns
     * null when neither exists.
     */
    public final Drawable getChild(int n) {
        Drawable drawable = this.drawables[n];
        if (drawable != null) {
            return drawable;
        }
        SparseArray sparseArray = this.pendingStates;
        if (sparseArray != null) {
            int index = sparseArray.indexOfKey(n);
            if (index >= 0) {
                // The child is built with this state's resources, mutated so it does not share
                // state with other drawables from the same constant state, and given the container
                // as callback.
                Drawable newDrawable = ((Drawable.ConstantState) this.pendingStates.valueAt(index)).newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= 23) {
                    newDrawable.setLayoutDirection(this.tintMode);
                }
                Drawable mutatedDrawable = newDrawable.mutate();
                mutatedDrawable.setCallback(this.callback);
                this.drawables[n] = mutatedDrawable;
                // Once built, the entry is removed, and the map is dropped when empty so later
                // calls skip the lookup.
                this.pendingStates.removeAt(index);
                if (this.pendingStates.size() == 0) {
                    this.pendingStates = null;
                }
                return mutatedDrawable;
            }
        }
        return null;
    }

    /**
     * Appends a child and returns its index. The array grows by 10 when full: with 10 children and
     * length 10, the new length is 20.
     */
    public final int addChild(Drawable drawable) {
        int n = this.childCount;
        if (n >= this.drawables.length) {
            int n2 = n + 10;
            // Growth also resizes the glyphRanges array of ResourceLayoutBase, so this path needs
            // the state to be that subclass.
            ResourceLayoutBase layout = (ResourceLayoutBase) this;
            Drawable[] drawableArray = new Drawable[n2];
            Drawable[] drawableArray2 = layout.drawables;
            if (drawableArray2 != null) {
                System.arraycopy(drawableArray2, 0, drawableArray, 0, n);
            }
            layout.drawables = drawableArray;
            int[][] ranges = new int[n2][];
            System.arraycopy(layout.glyphRanges, 0, ranges, 0, n);
            layout.glyphRanges = ranges;
        }
        drawable.mutate();
        // New children start hidden; the second argument asks the drawable to restart.
        drawable.setVisible(false, true);
        drawable.setCallback(this.callback);
        this.drawables[n] = drawable;
        ++this.childCount;
        // The child's configuration mask is merged into the union reported by
        // getChangingConfigurations.
        this.childChangingConfigs |= drawable.getChangingConfigurations();
        // Cached layout direction, padding, insets and size no longer cover every child, so their
        // flags are cleared.
        this.hasLayoutDirection = false;
        this.hasPadding = false;
        this.opticalInsets = null;
        this.hasInsets = false;
        this.hasConstantSize = false;
        this.checkedPadding = false;
        return n;
    }

    /**
     * Reports true when any loaded child can apply a theme, or, for an unloaded slot, when its
     * pending constant state can.
     */
    @Override
    public final boolean canApplyTheme() {
        int n = this.childCount;
        Drawable[] drawableArray = this.drawables;
        int n2 = 0;
        while (n2 < n) {
            Drawable drawable = drawableArray[n2];
            if (drawable != null) {
                if (!drawable.canApplyTheme()) {
                    ++n2;
                    continue;
                }
                return true;
            }
            Drawable.ConstantState state = (Drawable.ConstantState) this.pendingStates.get(n2);
            boolean bl = state != null && state.canApplyTheme();
            if (!bl) {
                ++n2;
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Combines this container's own configuration mask with the union collected from its children.
     */
    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigs | this.childChangingConfigs;
    }

    /**
     * Builds every pending child the same way getChild does, then drops the whole map rather than
     * removing entries one by one.
     */
    public final void prepareAllDrawables() {
        SparseArray sparseArray = this.pendingStates;
        if (sparseArray != null) {
            int n = sparseArray.size();
            for (int i = 0; i < n; ++i) {
                int key = this.pendingStates.keyAt(i);
                Drawable.ConstantState state = (Drawable.ConstantState) this.pendingStates.valueAt(i);
                Drawable[] drawableArray = this.drawables;
                Drawable drawable = state.newDrawable(this.resources);
                if (Build.VERSION.SDK_INT >= 23) {
                    drawable.setLayoutDirection(this.tintMode);
                }
                Drawable mutatedDrawable = drawable.mutate();
                mutatedDrawable.setCallback(this.callback);
                drawableArray[key] = mutatedDrawable;
            }
            this.pendingStates = null;
        }
    }
}
