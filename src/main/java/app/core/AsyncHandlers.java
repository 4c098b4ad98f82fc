/*
 * Exposes Android's Handler.createAsync, returning a looper-bound handler for asynchronous
 * messages.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncHandlers {
   public static Handler createAsync(Looper looper) {
      return Handler.createAsync(looper);
   }
}
