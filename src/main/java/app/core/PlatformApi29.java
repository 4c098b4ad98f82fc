/*
 * Static wrappers around Android calls: app-ops service lookup, op package name, Insets,
 * notification builder options, theme rebase and a typed foreground start. Both startForeground
 * helpers post the notification with id 1 and differ only in which bits of the service type they
 * keep.
 */
package app.core;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;

public abstract class PlatformApi29 {

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static Insets insetsOf(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }

    public static void setSystemContextualActions(Notification.Builder builder,
            boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void startForegroundCompat(Service service,
            Notification notification, int foregroundServiceType) {
        // 0 and -1 pass unchanged, since masking -1 would give 0xff. Other types keep only the low
        // 8 bits; for example, 0x141 becomes 0x41.
        int type = (foregroundServiceType == 0 || foregroundServiceType == -1)
                ? foregroundServiceType
                : (foregroundServiceType & 0xff);
        service.startForeground(1, notification, type);
    }
    public static void startForegroundWithType(Service service,
            Notification notification, int foregroundServiceType) {
        // Here bits 0 to 11 and bit 30 survive; for example, 0x1041 becomes 0x41.
        int type = (foregroundServiceType == 0 || foregroundServiceType == -1)
                ? foregroundServiceType
                : (foregroundServiceType & 0x40000fff);
        service.startForeground(1, notification, type);
    }
}
