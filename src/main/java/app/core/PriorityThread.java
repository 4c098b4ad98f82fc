/*
 * Thread that sets its Android thread priority inside run, so the setting applies to this thread,
 * and then runs the given runnable.
 */
package app.core;

import android.os.Process;

public final class PriorityThread extends Thread {
   public final int priority;

   public PriorityThread(int priority, Runnable runnable, String name) {
      super(runnable, name);
      this.priority = priority;
   }

   @Override
   public final void run() {
      Process.setThreadPriority(this.priority);
      super.run();
   }
}
