/*
 * Sets or reads the application's locale list by casting the given object to the platform
 * LocaleManager; any other object throws ClassCastException.
 */
package app.core;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class AppLocalesHelper {
    public static void setAppLocales(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }

    public static LocaleList getAppLocales(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }
}
