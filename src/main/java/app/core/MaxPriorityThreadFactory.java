/*
 * Creates threads at priority 10, the highest Java allows. Every thread gets the same name, the
 * prefix, with no counter appended.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class MaxPriorityThreadFactory implements ThreadFactory {
   public final String namePrefix;

   public final Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, this.namePrefix);
      thread.setPriority(10);
      return thread;
   }

   public MaxPriorityThreadFactory(String namePrefix) {
      this.namePrefix = namePrefix;
   }
}
