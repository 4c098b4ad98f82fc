package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A view's styled attributes (secondary, the platform TypedArray) read the way the compat views
 * read them: colour lists and drawables given as resources are loaded through the context, so
 * their themed forms are used.
 */
public final class TintTypedArray {
    public final Context context;
    public final TypedArray secondary;

    public TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.secondary = array;
    }

    public static TintTypedArray obtainAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TintTypedArray(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public boolean hasValue2(int index) {
        return this.secondary.hasValue(index);
    }

    public int getInt2(int index, int defValue) {
        return this.secondary.getInt(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return this.secondary.getInt(index, defValue);
    }

    public boolean getBoolean2(int index, boolean defValue) {
        return this.secondary.getBoolean(index, defValue);
    }

    public CharSequence getText2(int index) {
        return this.secondary.getText(index);
    }

    public int getDimensionPixelSize2(int index, int defValue) {
        return this.secondary.getDimensionPixelSize(index, defValue);
    }

    public int getResourceId2(int index, int defValue) {
        return this.secondary.getResourceId(index, defValue);
    }

    /** The drawable at index: loaded through the context when given as a resource. */
    public Drawable getDrawable2(int index) {
        if (this.secondary.hasValue(index)) {
            int resId = this.secondary.getResourceId(index, 0);
            if (resId != 0) {
                return this.context.getDrawable(resId);
            }
        }
        return this.secondary.getDrawable(index);
    }

    /** The drawable at index when it is given as a resource, else null. */
    public Drawable getDrawableById(int index) {
        if (this.secondary.hasValue(index)) {
            int resId = this.secondary.getResourceId(index, 0);
            if (resId != 0) {
                return this.context.getDrawable(resId);
            }
        }
        return null;
    }

    /** The colour list at index: loaded through the context when given as a resource. */
    public ColorStateList getColorStateList2(int index) {
        if (this.secondary.hasValue(index)) {
            int resId = this.secondary.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = this.context.getColorStateList(resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return this.secondary.getColorStateList(index);
    }

    public void recycleAttributes() {
        this.secondary.recycle();
    }
}
