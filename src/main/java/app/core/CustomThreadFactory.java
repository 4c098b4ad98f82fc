/*
 * Names each thread it hands out after a prefix and a shared counter, and leaves thread creation
 * to the platform's default factory.
 */
package app.core;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class CustomThreadFactory implements ThreadFactory {
   public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final int priority;
   public final AtomicLong threadCount = new AtomicLong();
   public final String namePrefix;
   public final StrictMode.ThreadPolicy threadPolicy;

   public CustomThreadFactory(String prefix, int priority, StrictMode.ThreadPolicy policy) {
      this.namePrefix = prefix;
      this.priority = priority;
      this.threadPolicy = policy;
   }

   @Override
   public final Thread newThread(Runnable target) {
      // Each task is wrapped in a DispatchTask that holds this factory before the default factory
      // creates the thread.
      DispatchTask wrapped = new DispatchTask(this, 9, target);
      Thread thread = defaultFactory.newThread(wrapped);
      // getAndIncrement starts the count at 0 and keeps it unique across concurrent calls, so
      // prefix "IO" gives "IO Thread #0", then "IO Thread #1". Locale.ROOT keeps the digits ASCII.
      thread.setName(String.format(Locale.ROOT, "%s Thread #%d", this.namePrefix, this.threadCount.getAndIncrement()));
      return thread;
   }
}
