package app.core;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import java.util.Objects;

public abstract class SpinnerThemeHelper {
    /**
     * Objects.equals treats two nulls as equal, so a null theme is only set when one is already
     * present.
     */
    public static void applyDropDownTheme(ThemedSpinnerAdapter adapter, Resources.Theme theme) {
        // Only update the adapter when the theme actually differs from the current one.
        if (!Objects.equals(adapter.getDropDownViewTheme(), theme)) {
            adapter.setDropDownViewTheme(theme);
        }
    }
}
