package app.core;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

/**
 * The view fields window insets are read from before the platform hands them out: a view's
 * attach info and the visible and stable insets kept there. available is false when the
 * platform has no such fields.
 */
public final class Api21ReflectionHolder {

    public static Field attachInfoField;
    public static Field visibleInsetsField;
    public static Field stableInsetsField;
    public static boolean available;

    static {
        try {
            attachInfoField = View.class.getDeclaredField("mAttachInfo");
            attachInfoField.setAccessible(true);
            Class attachInfoClass = Class.forName("android.view.View$AttachInfo");
            visibleInsetsField = attachInfoClass.getDeclaredField("mVisibleInsets");
            visibleInsetsField.setAccessible(true);
            stableInsetsField = attachInfoClass.getDeclaredField("mStableInsets");
            stableInsetsField.setAccessible(true);
            available = true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("WindowInsetsCompat", "Failed to get visible insets from AttachInfo " + e.getMessage(), e);
        }
    }
}
