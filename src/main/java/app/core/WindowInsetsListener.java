package app.core;

import android.view.View;

/**
 * Interface to listen for the insets applied to a view.
 */
public interface WindowInsetsListener {
    /**
     * Called with the insets being applied to a view.
     *
     * @param v The view applying the insets.
     * @param insets The insets to apply.
     *
     * @return The resulting insets.
     */
    WindowInsetHolder applyWindowInsets(View v, WindowInsetHolder insets);
}
