package app.core;

import android.widget.TextView;

/**
 * Applies text appearance styles to text views.
 */
public final class TextAppearanceHelper {
    private TextAppearanceHelper() {
    }

    public static void applyTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}
