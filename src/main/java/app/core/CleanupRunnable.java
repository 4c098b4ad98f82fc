/*
 * Releases the items collected from a TaskOwner and then closes the UI controller's active popup,
 * if any. Mode 0 also packs the released items into an ItemListSerializer and sends it on the
 * current session's connection. Any other mode only releases the items and closes the popup.
 */
package app.core;

import java.util.ArrayList;

public final class CleanupRunnable implements Runnable {
   public final int mode;

   public final TaskOwner source;

   public CleanupRunnable(TaskOwner source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      TaskOwner o = this.source;
      switch(mode) {
         case 0: {
            ArrayList<Language> itemList = o.collectItems();
            TaskOwner.releaseAll(itemList);
            GameSession session = AppState.licenseState;
            // The array is built from the same list that releaseAll just received, so the packet
            // lists exactly the released items.
            Language[] items = itemList.toArray(new Language[0]);
            session.connection.sendPacket(new ItemListSerializer(items));
            UiController controller = UiController.instance;
            Widget popup = controller.activePopup;
            if (popup != null) {
               popup.dismiss();
               // Clearing the field after dismissing means a later run finds no popup and skips
               // the dismiss.
               controller.activePopup = null;
            }
            break;
         }
         default: {
            TaskOwner.releaseAll(o.collectItems());
            UiController controller = UiController.instance;
            Widget popup = controller.activePopup;
            if (popup != null) {
               popup.dismiss();
               controller.activePopup = null;
            }
         }
      }
   }
}
