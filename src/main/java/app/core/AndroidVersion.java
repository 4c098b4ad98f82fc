/*
 * Caches once, when the class loads, whether the device runs API level 28 or newer.
 */
package app.core;

import android.os.Build;

public abstract class AndroidVersion {
   public static final boolean IS_API_28_PLUS = Build.VERSION.SDK_INT >= 28;
}
