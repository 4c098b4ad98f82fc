/*
 * Wraps two API 23 view calls: root window insets wrapped in a WindowInsetHolder, and scroll
 * indicator flags set through a mask.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public abstract class Api23ViewHelper {
    public static WindowInsetHolder obtainRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        // Android returns null here when the view is not attached to a window, so callers also get
        // null.
        if (insets == null) {
            return null;
        }
        WindowInsetHolder windowInsetHolder = WindowInsetHolder.ofView(null, insets);
        InsetsCompat insets2 = windowInsetHolder.impl;
        insets2.setRootInsets(windowInsetHolder);
        insets2.applyToView(view.getRootView());
        return windowInsetHolder;
    }

    public static void applyScrollIndicators(View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }
}
