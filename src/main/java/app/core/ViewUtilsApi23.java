package app.core;

import android.os.Build;
import android.view.View;

public class ViewUtilsApi23
        extends ViewBoundsSetter {

    /**
     * This flag is static, so the first missing method turns the direct call off for the whole
     * process. After that, calls on non-28 versions do nothing.
     */
    public static boolean useFallback = true;

    // On API 28 the superclass handles it; elsewhere the direct call is tried until it turns out to be missing.
    @Override
    public void setVisibility(View view, int value) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setVisibility(view, value);
        } else if (useFallback) {
            try {
                view.setTransitionVisibility(value);
            } catch (NoSuchMethodError e) {
                useFallback = false;
            }
        }
    }
}
