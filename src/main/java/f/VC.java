package f;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class VC {
  public static final int fJ0 = -100;
  public static app.core.LocaleListCompat XB0 = null;
  public static app.core.LocaleListCompat Qw0 = null;
  public static Boolean Xb = null;
  public static boolean GO1 = false;
  public static final app.core.SerialExecutor2 u10 = new app.core.SerialExecutor2(new app.core.ThreadModeExecutor(0));
  public static final java.util.Set AV1 = new java.util.LinkedHashSet();
  public static final Object Fh0 = new Object();
  public static final Object fb0 = new Object();

  /**
   * Reads the service's autoStoreLocales meta-data once and caches it in Xb; later calls return
   * the cached value.
   */
  public static boolean FN(Context context) {
    if (Xb == null) {
      try {
        // Meta-data lookup, also matching disabled components on API 24+
        int flags = Build.VERSION.SDK_INT >= 24 ? PackageManager.MATCH_DISABLED_COMPONENTS | 0x80 : 640;
        Bundle meta = context.getPackageManager().getServiceInfo(new ComponentName(context, ad.class), flags).metaData;
        if (meta != null) {
          Xb = Boolean.valueOf(meta.getBoolean("autoStoreLocales"));
        }
      } catch (PackageManager.NameNotFoundException e) {
        // A missing component caches false, so the lookup is not retried.
        Xb = Boolean.FALSE;
      }
    }
    return Xb.booleanValue();
  }

  /**
   * Under the Fh0 lock, drops the weak references in AV1 that point to delegate or whose referent
   * is already cleared.
   */
  public static void o7(VC delegate) {
    synchronized (Fh0) {
      java.util.Iterator it = AV1.iterator();
        while (it.hasNext()) {
            VC other = (VC) ((WeakReference) it.next()).get();
            if (other == delegate || other == null) {
                it.remove();
            }
        }
    }
  }

  public abstract void d60(View view);

  public abstract void M31(View view, ViewGroup.LayoutParams params);

  public abstract void cp0();

  public abstract void fu1();

  public abstract boolean WA1(int featureId);

  public abstract void gS0(CharSequence title);

  public abstract void fN0(int mode);

  public abstract void g2();
}
