/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy by reflection once, at class load,
 * and keeps the result in a static field that is null when the lookup fails.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat
{
   static
   {
      Method m0;

      try
      {
         m0 = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
      }
      catch (Throwable e)
      {
         m0 = null;
      }

      setRemoveOnCancelPolicy = m0;
   }

   public static final Method setRemoveOnCancelPolicy;
}
