package app.core;

import android.os.Build;

/** The platform level the window insets code is chosen by. */
public final class InsetsConfig {
    public static final int level = Build.VERSION.SDK_INT;
}
