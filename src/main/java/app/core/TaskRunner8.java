/*
 * Runnable that steps the owning field: task id 0 calls stepDown, and any other id calls stepUp.
 */
package app.core;

public final class TaskRunner8 implements Runnable {
   public final int taskId;

   public final NumericValueField owner;

   public TaskRunner8(NumericValueField owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(taskId) {
      case 0:
         owner.stepDown();
         return;
      default:
         owner.stepUp();
         return;
      }
   }
}
