/*
 * Tracks whether a task is queued in its scheduler's task list through delayCounter. The counter
 * is 0 when the task is idle, positive when it is queued, and negative in states that schedule and
 * cancel only overwrite with -2 or -3.
 */
package app.core;

public final class ScheduledTask {

   public final DrawContext scheduler;
   public Runnable callback;
   /**
    * The default delay is 10. setDelay rejects anything below 1, so a queued task always starts
    * with a positive counter.
    */
   public int delay = 10;
   public int delayCounter;
   public boolean paused;

    public ScheduledTask(DrawContext scheduler) {
      this.scheduler = scheduler;
   }

   public void setDelay(int delay) {
      if(delay < 1) {
         throw new IllegalArgumentException("delay < 1");
      } else {
         this.delay = delay;
      }
   }

   public void cancel() {
      // Only a queued task, one with a positive counter, is removed from the list; an idle task is
      // left alone.
      if(this.delayCounter > 0) {
         this.delayCounter = 0;
         this.scheduler.tasks.remove(this);
      } else if(this.delayCounter < 0) {
         this.delayCounter = -3;
      }

   }

   public void schedule() {
      // Only an idle task is queued, so calling schedule again does not add a duplicate list
      // entry.
      if(this.delayCounter == 0) {
         this.delayCounter = this.delay;
         this.scheduler.tasks.add(this);
      } else if(this.delayCounter < 0) {
         this.delayCounter = -2;
      }

   }
}
