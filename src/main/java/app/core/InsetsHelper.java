/*
 * Static pass-throughs that apply, dispatch or request window insets on a given View, returning
 * whatever the View's own method returns.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsHelper
{
    public static WindowInsets applyInsets(final View view, final WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }
    
    public static WindowInsets dispatchInsets(final View view, final WindowInsets windowInsets) {
        int level = InsetsConfig.level;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
    
    public static void requestInsets(final View view) {
        view.requestApplyInsets();
    }
}
