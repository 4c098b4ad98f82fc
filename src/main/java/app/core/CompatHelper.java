/*
 * Static one-line wrappers over platform calls on ViewConfiguration, MenuItem and
 * Notification.Builder, each forwarding to a single framework method. The class holds no state and
 * is abstract, so callers use its static methods without creating an instance. The notification
 * setters take only the builder and apply fixed arguments, 0 or null, rather than caller-supplied
 * ones.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.ViewConfiguration;

public abstract class CompatHelper {
   public static float getViewHorizontalScrollFactor(ViewConfiguration configuration) {
      return configuration.getScaledHorizontalScrollFactor();
   }

   public static float getViewVerticalScrollFactor(ViewConfiguration configuration) {
      return configuration.getScaledVerticalScrollFactor();
   }

   /**
    * modifiers is the meta-key mask that must be held together with the shortcut character.
    */
   public static void setMenuItemAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
      item.setAlphabeticShortcut(shortcut, modifiers);
   }

   public static void setMenuItemContentDescription(MenuItem item, CharSequence description) {
      item.setContentDescription(description);
   }

   public static void setMenuItemIconTintList(MenuItem item, ColorStateList tint) {
      item.setIconTintList(tint);
   }

   public static void setMenuItemIconTintMode(MenuItem item, PorterDuff.Mode mode) {
      item.setIconTintMode(mode);
   }

   public static void setMenuItemNumericShortcut(MenuItem item, char shortcut, int modifiers) {
      item.setNumericShortcut(shortcut, modifiers);
   }

   public static void setMenuItemTooltipText(MenuItem item, CharSequence tooltip) {
      item.setTooltipText(tooltip);
   }

   public static void setNotificationBadgeIconType(Notification.Builder builder) {
      builder.setBadgeIconType(0);
   }

   /**
    * The channel id goes to the builder constructor, so notifications built from it belong to that
    * channel.
    */
   public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
      return new Notification.Builder(context, channelId);
   }

   public static void setNotificationGroupAlertBehavior(Notification.Builder builder) {
      builder.setGroupAlertBehavior(0);
   }

   public static void setNotificationSettingsText(Notification.Builder builder) {
      // Passing null replaces any settings text set earlier on the same builder.
      builder.setSettingsText(null);
   }

   public static void setNotificationShortcutId(Notification.Builder builder) {
      builder.setShortcutId(null);
   }

   public static void setNotificationTimeoutAfter(Notification.Builder builder) {
      builder.setTimeoutAfter(0L);
   }
}
