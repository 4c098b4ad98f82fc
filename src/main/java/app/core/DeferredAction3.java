/*
 * Runs one deferred dialog step chosen by action. Codes 0 and 2 only dismiss MainHud's active
 * popup. Code 1 first sends a PairRecord built from both slot selections and then dismisses the
 * popup. Any other code calls validateSelection on the owning dialog.
 */
package app.core;

public final class DeferredAction3 implements Runnable {
   public final int action;
   public final ActionDialog owner;

   public DeferredAction3(ActionDialog owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      ActionDialog dialog;
      MainHud hud;
      Widget popup;
      switch(this.action) {
      case 0:
         hud = MainHud.instance;
         popup = hud.activePopup;
         // Dismissing only a non-null popup and then clearing the field makes a second run a
         // no-op.
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }
         break;
      case 1:
         dialog = this.owner;
         ElementBase slotElement = dialog.leftSlot.selected;
         // Nothing is sent unless both the left and right slots have a selection, but the popup
         // below is dismissed either way.
         if (slotElement != null) {
            dialog = this.owner;
            slotElement = dialog.rightSlot.selected;
            if (slotElement != null) {
               GameSession session = AppState.licenseState;
               dialog = this.owner;
               ElementBase element = dialog.leftSlot.selected;
               // Each selection's cache is cast to TimeSpan; the left one goes into valueTable and
               // the right one into nameTable.
               TimeSpan leftValue = (TimeSpan)element.cache;
               dialog = this.owner;
               element = dialog.rightSlot.selected;
               TimeSpan rightValue = (TimeSpan)element.cache;
               ClientConnection2 connection = session.connection;
               PairRecord record = new PairRecord();
               record.valueTable = leftValue;
               record.nameTable = rightValue;
               connection.sendPacket(record);
            }
         }

         hud = MainHud.instance;
         popup = hud.activePopup;
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }
         break;
      case 2:
         hud = MainHud.instance;
         popup = hud.activePopup;
         if (popup != null) {
            popup.dismiss();
            hud.activePopup = null;
         }
         break;
      default:
         dialog = this.owner;
         dialog.validateSelection();
      }

   }
}
