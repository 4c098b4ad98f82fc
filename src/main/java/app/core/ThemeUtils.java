/*
 * Helpers that read colours from the current Android theme and check for an AppCompat theme.
 * getThemeColor and getThemeColorStateList resolve a single attribute through a shared one-element
 * array. getDisabledThemeColor builds on both. It takes the disabled-state colour of a stateful
 * list. Otherwise it scales the alpha of the plain theme colour by the theme's disabledAlpha.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {

    /**
     * Holds one TypedValue per thread, so resolving disabledAlpha reuses that object instead of
     * allocating one on each call.
     */
    public static final ThreadLocal THREAD_LOCAL_VALUE = new ThreadLocal();
    /**
     * The negative attribute id matches states where enabled is false.
     */
    public static final int[] STATE_NOT_ENABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE = new int[0];
    /**
     * A one-element buffer that each lookup rewrites with its attribute id just before calling
     * obtainStyledAttributes.
     */
    public static final int[] ATTR_BUFFER = new int[1];

    public static int getDisabledThemeColor(Context context, int attrColor) {
        ColorStateList colorList = getThemeColorStateList(context, attrColor);
        // Only a stateful list has a separate disabled colour. A missing or non-stateful list
        // falls through to the alpha path.
        if (colorList != null && colorList.isStateful()) {
            return colorList.getColorForState(STATE_NOT_ENABLED, colorList.getDefaultColor());
        } else {
            ThreadLocal anchorBounds = THREAD_LOCAL_VALUE;
            TypedValue disabledAlphaValue = (TypedValue) anchorBounds.get();

            if (disabledAlphaValue == null) {
                disabledAlphaValue = new TypedValue();
                anchorBounds.set(disabledAlphaValue);
            }

            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledAlphaValue, true);

            float alpha = disabledAlphaValue.getFloat();
            int themeColor = getThemeColor(context, attrColor);
            // For example, disabledAlpha 0.5 on a colour with alpha 255 gives Math.round(127.5) =
            // 128.
            int alphaInt = Math.round(alpha * (float) Color.alpha(themeColor));
            return ColorUtil.withAlpha(themeColor, alphaInt);
        }
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray attrsMain = context.obtainStyledAttributes(AttributeIds.attrsMain);

        try {
            // Logs an error when the attribute is missing but throws nothing.
            if (!attrsMain.hasValue(117)) {
                Log.e("ThemeUtils", "View " + String.valueOf(view.getClass()) + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            attrsMain.recycle();
        }
    }

    public static int getThemeColor(Context context, int attrColor) {
        int[] attrs = ATTR_BUFFER;
        attrs[0] = attrColor;
        TypedArray array = context.obtainStyledAttributes(null, attrs);

        try {
            // Returns 0, fully transparent black, when the attribute has no colour.
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeColorStateList(Context context, int attrColor) {
        int[] attrs = ATTR_BUFFER;
        attrs[0] = attrColor;
        TypedArray array = context.obtainStyledAttributes(null, attrs);

        try {
            if (array.hasValue(0)) {
                int colorResourceId = array.getResourceId(0, 0);
                // A resource id is first loaded as a colour state list through
                // Clock2.loadColorStateList. If that gives null, or the value is not a resource,
                // the array's own getColorStateList is used.
                if (colorResourceId != 0) {
                    ColorStateList colorList = Clock2.loadColorStateList(context, colorResourceId);
                    if (colorList != null) {
                        return colorList;
                    }
                }
            }

            // This returns null when the attribute is not defined, which getDisabledThemeColor
            // handles through its alpha path.
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }

}
