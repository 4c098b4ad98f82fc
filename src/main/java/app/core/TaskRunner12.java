/*
 * Runs one of two actions on an EventTrackerScreen, chosen by useFlag. With 0 it opens a
 * ConfirmDialog8 over the screen's item list on the main HUD and passes the dialog a flag-1 runner
 * for the same screen. With any other value it disables the screen's back button.
 */
package app.core;

public final class TaskRunner12 implements Runnable {
   public final int useFlag;
   public final EventTrackerScreen target;

   public TaskRunner12(EventTrackerScreen target, int useFlag) {
      this.useFlag = useFlag;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.useFlag) {
         case 0:
            EventTrackerScreen screen = this.target;
            TableWidget2 items = screen.buildItemList();
            TaskRunner12 onDone = new TaskRunner12(screen, 1);
            ConfirmDialog8 dialog = new ConfirmDialog8(items, onDone, null, AppHelper.converterDefault);
            MainHud hud = MainHud.instance;
            hud.addChild(dialog);
            return;
         default:
            this.target.backButton.state.setEnabled(false);
      }
   }
}
