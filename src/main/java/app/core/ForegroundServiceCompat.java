/*
 * Sets the foreground-service behavior constant on a Notification.Builder.
 */
package app.core;

import android.app.Notification;

public abstract class ForegroundServiceCompat {
   public static void applyForegroundBehavior(Notification.Builder builder, int behavior) {
      builder.setForegroundServiceBehavior(behavior);
   }
}
