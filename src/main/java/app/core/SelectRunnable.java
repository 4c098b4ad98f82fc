/*
 * Closes a countdown dialog and sends the facing choice for one slot through the global session.
 * Mode 0 sends the dialog's default action, mode 1 sends Kind.NONE, and any other mode sends
 * Kind.FOURTH.
 */
package app.core;

public final class SelectRunnable implements Runnable {
   public final CountdownDialog owner;
   public final byte slot;
   public final int mode;

   public SelectRunnable(CountdownDialog owner, byte slot, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.slot = slot;
   }

   @Override
   public final void run() {
      // Each branch closes the dialog before sending, and AppState.licenseState must be non-null
      // when this runs.
      switch(this.mode) {
         case 0:
            CountdownDialog dialog = this.owner;
            dialog.close();
            AppState.licenseState.sendFacing(this.slot, dialog.getDefaultAction());
            break;
         case 1:
            CountdownDialog noneDialog = this.owner;
            noneDialog.close();
            AppState.licenseState.sendFacing(this.slot, Kind.NONE.code);
            break;
         default:
            CountdownDialog fourthDialog = this.owner;
            fourthDialog.close();
            AppState.licenseState.sendFacing(this.slot, Kind.FOURTH.code);
      }
   }
}
