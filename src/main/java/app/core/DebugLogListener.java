/*
 * On each visited event, asks whether the FirebaseCrashlytics tag is loggable at debug level.
 */
package app.core;

import android.util.Log;

public final class DebugLogListener implements Acceptor2 {
   @Override
   public final void visit(Placeholder6 event) {
      Log.isLoggable("FirebaseCrashlytics", 3);
   }
}
