/*
 * Runs one of three HUD follow-ups chosen by taskId, and each turns the loading indicator off.
 * Task 0 first calls toggleConfirm(true) on the session HUD, and task 1 also shows the base frame.
 */
package app.core;

public final class TaskRunnable9 implements Runnable {
   public final ChannelWidget owner;
   public final int taskId;

   public TaskRunnable9(ChannelWidget owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.taskId) {
      case 0:
         MainHud hud = AppState.licenseState.session.hud;
         // A missing session HUD skips only the confirm step.
         if(hud != null) {
            hud.toggleConfirm(true, (DelayedTaskRunnable)null);
         }

         MainHud.instance.toggleLoading(false);
         return;
      case 1:
         MainHud.instance.toggleLoading(false);
         MainHud.instance.toggleBaseFrame(true);
         return;
      default:
         MainHud.instance.toggleLoading(false);
      }
   }
}
