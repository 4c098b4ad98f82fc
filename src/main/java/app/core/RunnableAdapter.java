/*
 * Wraps a plain Runnable as a PriorityRunnable whose doWork just runs it.
 */
package app.core;

public final class RunnableAdapter extends PriorityRunnable {
   public final Runnable task;

   @Override
   public final void doWork() {
      this.task.run();
   }

   public RunnableAdapter(Runnable task) {
      this.task = task;
   }
}
