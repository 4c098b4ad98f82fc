package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Reads a text appearance's colors and adjusts its typeface for the user's bold-text setting.
 */
public final class StyleResources {
    private StyleResources() {
    }

    /**
     * The color list at index: a color resource is loaded through the context so its theme
     * references resolve; a plain color becomes a one-color list; null when unset.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = context.getColorStateList(resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return a.getColorStateList(index);
    }

    /**
     * The typeface made heavier or lighter by the configuration's font weight adjustment (API 31
     * on), or null when there is none to apply.
     */
    public static Typeface resolveTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = configuration.fontWeightAdjustment;
        if (adjustment == Integer.MAX_VALUE || adjustment == 0) {
            return null;
        }
        int weight = Math.min(Math.max(typeface.getWeight() + adjustment, 1), 1000);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
