/*
 * Thin static wrappers that return a locale's BCP 47 language tag and whether a PowerManager
 * reports power-save mode.
 */
package app.core;

import android.os.PowerManager;

import java.util.Locale;

public abstract class DeviceUtils {
    public static String languageTag(Locale locale) { return locale.toLanguageTag(); }

    public static boolean isPowerSaveMode(PowerManager manager) { return manager.isPowerSaveMode(); }
}
