/*
 * Static one-line wrappers over Android platform calls: the device-protected storage context, the
 * user unlock state, ICU decimal symbols for a locale, clearing a notification builder's remote
 * input history, building a LocaleList, and asking whether notifications are enabled.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.icu.text.DecimalFormatSymbols;
import android.os.LocaleList;
import android.os.UserManager;

import java.util.Locale;

public abstract class AndroidCompat {
   public static Context createDeviceProtectedContext(Context context) {
      return context.createDeviceProtectedStorageContext();
   }

   /**
    * Until the user unlocks the device, credential-protected storage cannot be read, and only the
    * context from createDeviceProtectedContext reaches storage.
    */
   public static boolean isUserUnlocked(Context context) {
      return context.getSystemService(UserManager.class).isUserUnlocked();
   }

   public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
      return DecimalFormatSymbols.getInstance(locale);
   }

   public static void clearRemoteInputHistory(Notification.Builder builder) {
      builder.setRemoteInputHistory((CharSequence[])null);
   }

   public static LocaleList createLocaleList(Locale... list) {
      return new LocaleList(list);
   }

   public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
      return notificationManager.areNotificationsEnabled();
   }
}
