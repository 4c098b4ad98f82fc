/*
 * Runnable that closes a dialog with a result code, but only while its side box is active. Mode 0
 * finishes with 0 for the alternate option kind and 1 otherwise; any other mode swaps these codes.
 */
package app.core;

public final class SwitchStateTask implements Runnable {
   public final int mode;
   public final TrackedController target;

   public SwitchStateTask(TrackedController target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      // The target is used through its DialogOptionPage supertype, which supplies the game dialog.
      DialogOptionPage target = this.target;
      switch (mode) {
      case 0: {
         DialogView dialog = target.game;
         if (dialog.sideBox.isActive()) {
            if (dialog.options == MaterialType.KIND_ALTERNATE) {
               dialog.finish((byte) 0);
            } else {
               dialog.finish((byte) 1);
            }
         }
         return;
      }
      default: {
         DialogView dialog = target.game;
         if (dialog.sideBox.isActive()) {
            if (dialog.options == MaterialType.KIND_ALTERNATE) {
               dialog.finish((byte) 1);
            } else {
               dialog.finish((byte) 0);
            }
         }
         return;
      }
      }
   }
}
