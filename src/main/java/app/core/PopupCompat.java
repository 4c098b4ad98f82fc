/*
 * Static helpers that pass epicenter bounds and the screen-clipping flag straight to PopupWindow.
 * The framework methods they call need API level 29 or higher.
 */
package app.core;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupCompat {

    public static void setEpicenter(PopupWindow window, Rect epicenter) {
        window.setEpicenterBounds(epicenter);
    }

    public static void setClippedToScreen(PopupWindow window, boolean clippedToScreen) {
        window.setIsClippedToScreen(clippedToScreen);
    }
}
