package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * A color a theme attribute holds, for colors read once when a helper is built.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The attribute's color (a color resource is looked up), or defaultColor when the theme does not set it. */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
