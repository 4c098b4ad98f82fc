/*
 * Static helpers that call View methods directly for dispatching insets, reading and writing the
 * accessibility state description, and reaching the window insets controller.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCompat
{
    public static WindowInsets dispatchWindowInsets(final View view, final WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static void setStateDescription(final View view, final CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }

    public static CharSequence getStateDescription(final View view) {
        return view.getStateDescription();
    }

    public static WindowInsetsHelper getInsetsController(final View view) {
        final WindowInsetsController windowInsetsController = view.getWindowInsetsController();
        // The platform can return null here; in that case no helper is built and the caller
        // receives null.
        if (windowInsetsController != null) {
            return new WindowInsetsHelper(windowInsetsController);
        }
        return null;
    }
}
