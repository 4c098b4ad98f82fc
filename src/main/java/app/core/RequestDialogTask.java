/*
 * Shows one confirm dialog on a MainHud for a slot, with its text formatted from key. If the HUD
 * already holds a confirmDialog, it calls licenseState.sendFacing for that slot with
 * Kind.THIRD.code and opens nothing.
 */
package app.core;

/**
 * kind 0 opens ByteCarrier with text 2201, kind 1 opens SpawnAction with 2202, and any other kind
 * opens TimedEntry4 with 2204.
 */
public final class RequestDialogTask implements Runnable {
   public final int kind;
   public final MainHud target;
   public final byte slot;
   public final String key;

   public RequestDialogTask(MainHud target, byte slot, String key, int kind) {
      this.kind = kind;
      this.target = target;
      this.slot = slot;
      this.key = key;
   }

   @Override
   public final void run() {
      // The fields are read into locals once. The three branches differ only in the dialog class
      // and the text id.
      int kind = this.kind;
      String key = this.key;
      byte slot = this.slot;
      MainHud target = this.target;
      switch (kind) {
         case 0:
            if (target.confirmDialog != null) {
               // A dialog is already open, so the request for this slot is answered here instead
               // of stacking a second dialog.
               AppState.licenseState.sendFacing(slot, Kind.THIRD.code);
            } else {
               CountdownDialog dialog = new ByteCarrier(target, slot);
               String text = Strings2.format(2201, key);
               dialog.messageView.setText(text);
               // confirmDialog is set before addChild, so a task that runs later sees the dialog as
               // open.
               target.confirmDialog = dialog;
               target.addChild(dialog);
            }

            return;
         case 1:
            if (target.confirmDialog != null) {
               AppState.licenseState.sendFacing(slot, Kind.THIRD.code);
            } else {
               CountdownDialog dialog = new SpawnAction(target, slot, 203, 204);
               String text = Strings2.format(2202, key);
               dialog.messageView.setText(text);
               target.confirmDialog = dialog;
               target.addChild(dialog);
            }

            return;
         default:
            if (target.confirmDialog != null) {
               AppState.licenseState.sendFacing(slot, Kind.THIRD.code);
            } else {
               CountdownDialog dialog = new TimedEntry4(target, slot);
               String text = Strings2.format(2204, key);
               dialog.messageView.setText(text);
               target.confirmDialog = dialog;
               target.addChild(dialog);
            }

      }
   }
}
