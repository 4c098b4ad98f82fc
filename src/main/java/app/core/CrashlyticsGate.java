/*
 * Runs onDisabled only when block returns false; block must return a non-null Boolean or the cast
 * and unboxing fail.
 */
package app.core;

import android.util.Log;

public final class CrashlyticsGate {

   public static void logIfDisabled(Function0 block, Action0 onDisabled) {
      boolean enabled = (Boolean) block.invoke();
      if (!enabled) {
         onDisabled.invoke();
         // The result of this debug-level check is discarded.
         Log.isLoggable("FirebaseCrashlytics", 3);
      }

   }
}
