package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * A theme attribute's value, and the flag it holds, read once when a helper is built.
 */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The attribute's value, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The attribute's boolean, or defaultValue when the theme does not set it as one. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolve(context, attr);
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
