package app.core;

import android.view.WindowInsets;

/**
 * Makes the platform WindowInsets.Builder (API 29 on) that an insets builder fills.
 */
public final class InsetsBuilders {
    private InsetsBuilders() {
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    /** A builder starting from the given insets. */
    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
