package f;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate {
  public static final int MODE_NIGHT_UNSPECIFIED = -100;
  public static app.core.LocaleListCompat XB0 = null;
  public static app.core.LocaleListCompat Qw0 = null;
  public static Boolean sIsAutoStoreLocalesOptedIn = null;
  public static boolean GO1 = false;
  public static final app.core.SerialExecutor2 sSerialExecutorForLocalesStorage = new app.core.SerialExecutor2(new app.core.ThreadModeExecutor(0));
  public static final java.util.Set sActivityDelegates = new java.util.LinkedHashSet();
  public static final Object sActivityDelegatesLock = new Object();
  public static final Object sAppLocalesStorageSyncLock = new Object();

  /**
   * Reads the service's autoStoreLocales meta-data once and caches it in
   * sIsAutoStoreLocalesOptedIn; later calls return the cached value.
   */
  public static boolean isAutoStorageOptedIn(Context context) {
    if (sIsAutoStoreLocalesOptedIn == null) {
      try {
        // Meta-data lookup, also matching disabled components on API 24+
        int flags = Build.VERSION.SDK_INT >= 24 ? PackageManager.MATCH_DISABLED_COMPONENTS | 0x80 : 640;
        Bundle meta = context.getPackageManager().getServiceInfo(new ComponentName(context, ad.class), flags).metaData;
        if (meta != null) {
          sIsAutoStoreLocalesOptedIn = Boolean.valueOf(meta.getBoolean("autoStoreLocales"));
        }
      } catch (PackageManager.NameNotFoundException e) {
        // A missing component caches false, so the lookup is not retried.
        sIsAutoStoreLocalesOptedIn = Boolean.FALSE;
      }
    }
    return sIsAutoStoreLocalesOptedIn.booleanValue();
  }

  /**
   * Under sActivityDelegatesLock, drops the weak references in sActivityDelegates that point to
   * delegate or whose referent is already cleared.
   */
  public static void removeDelegateFromActiveDelegates(AppCompatDelegate delegate) {
    synchronized (sActivityDelegatesLock) {
      java.util.Iterator it = sActivityDelegates.iterator();
        while (it.hasNext()) {
            AppCompatDelegate other = (AppCompatDelegate) ((WeakReference) it.next()).get();
            if (other == delegate || other == null) {
                it.remove();
            }
        }
    }
  }

  public abstract void setContentView(View view);

  public abstract void M31(View view, ViewGroup.LayoutParams params);

  public abstract void cp0();

  public abstract void fu1();

  public abstract boolean WA1(int featureId);

  public abstract void setTitle(CharSequence title);

  public abstract void setLocalNightMode(int mode);

  public abstract void g2();
}
