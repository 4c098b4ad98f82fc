/*
 * Timed task holding a delay and a Job3 that runs a wrapped Runnable. toString prints the
 * runnable's simple class name and address, then the delay and handler, as Task[Name@address,
 * delay, handler].
 */
package app.core;

public final class RunnableTask3 extends TimedTask2 {

   public final Runnable runnable;

   public RunnableTask3(Runnable runnable, long delayMillis, Job3 job) {
      super(delayMillis, job);
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      try {
         this.runnable.run();
      } finally {
         this.handler.getClass();
      }

   }

   @Override
   public final String toString() {
      Runnable runnable = this.runnable;
      return "Task[" + runnable.getClass().getSimpleName() + "@" + DrawableCompat.addressOf(runnable) + ", " + this.delayMillis + ", "
         + this.handler
         + "]";
   }
}
