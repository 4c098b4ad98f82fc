/*
 * Looks up the calling app's own PackageInfo with no extra flags through the PackageInfoFlags
 * overload, which Android provides from API 33; a missing package throws NameNotFoundException.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoHelper {
   public static PackageInfo getInstalledInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
      return manager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
   }
}
