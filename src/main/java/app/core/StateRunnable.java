/*
 * Posts a preference event only when the tree's selection still matches the mode: mode 0 with
 * index 0 posts false, and any other mode with index 1 posts true.
 */
package app.core;

public final class StateRunnable implements Runnable {
   public final StatsWindow owner;
   public final int mode;

   public StateRunnable(StatsWindow owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Checking the selection when the runnable runs means a selection change in the meantime
      // cancels the event.
      switch(this.mode) {
         case 0:
            StatsWindow window = this.owner;
            if (window.tree.getSelectedIndex() == 0) {
               window.postPrefEvent(false);
            }
            break;
         default:
            window = this.owner;
            if (window.tree.getSelectedIndex() == 1) {
               window.postPrefEvent(true);
            }
      }
   }
}
