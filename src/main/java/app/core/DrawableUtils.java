package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.StateSet;

/**
 * Works around platform drawable quirks before a drawable is shown.
 */
public final class DrawableUtils {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private DrawableUtils() {
    }

    /**
     * On API 21 a vector drawable does not pick up its state until it changes once, so it is
     * moved to another state and back; other drawables and platforms are left alone.
     */
    public static void fixDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT == 21 && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            if (state == null || state.length == 0) {
                drawable.setState(CHECKED_STATE);
            } else {
                drawable.setState(StateSet.WILD_CARD);
            }
            drawable.setState(state);
        }
    }
}
