/*
 * Static wrappers around Android calls introduced in API level 26, such as per-slot SIM state,
 * unbuffered-I/O detection, notification channels, clipOutRect and startForegroundService. Callers
 * must use them only on API 26 or later, because these methods do not exist on older releases.
 */
package app.core;

import android.app.NotificationChannel;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import eu.garrivo.client.AndroidLauncher;

public abstract class PlatformApi26 {
   public static void setColorMode(Configuration configuration, int colorMode) {
      configuration.colorMode = colorMode;
   }

   public static int getSimStateSlot0(TelephonyManager manager) {
      // The argument is the SIM slot index, and getSimStateSlot1 reads slot 1.
      return manager.getSimState(0);
   }

   public static void hasVibratorAmplitude(Vibrator vibrator) {
      vibrator.hasAmplitudeControl();
   }

   public static int getSimStateSlot1(TelephonyManager manager) {
      return manager.getSimState(1);
   }

   public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
      builder.detectUnbufferedIo();
   }

   public static NotificationChannel createNotificationChannel() {
      // Importance 2 is NotificationManager.IMPORTANCE_LOW. Notifications posted to this channel
      // must use the same channel id.
      return new NotificationChannel("garrivo_notification_channel", "Creature Quest", 2);
   }

   public static void clipOutRect(Canvas canvas, RectF rect) {
      canvas.clipOutRect(rect);
   }

   public static void startForegroundService(AndroidLauncher launcher, Intent intent) {
      launcher.startForegroundService(intent);
   }
}
