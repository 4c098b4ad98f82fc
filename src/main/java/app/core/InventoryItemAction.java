/*
 * Runs one item action, chosen by an integer id, against an inventory frame so that it can be
 * queued as a Runnable. Each id maps to a frame call: send a packet for the item's slot, show its
 * info panel, start destroying it, or handle a click. Ids outside zero to five send a fixed packet
 * built from the item's time span.
 */
package app.core;

public final class InventoryItemAction implements Runnable {
   public final int actionId;
   public final InventoryTabbedFrame connection;             // Frame that carries out the item actions
   public final ItemEntry request;                           // ItemEntry representing the item on which the action is performed

   public InventoryItemAction(InventoryTabbedFrame connection, ItemEntry request, int actionId) {
      this.actionId = actionId;  // Assigning an action identifier
      this.connection = connection;  // Storing a reference to the frame
      this.request = request;  // Storing the request with item data
   }

   @Override
   public final void run() {
      TimeSpan zero = TimeSpan.ZERO;

       switch(this.actionId) {
         case 0: {
            SlotInfo source = this.request.source;
            this.connection.sendPacket(source.slot, source.timeSpan, zero, (short)1, (byte)1);
            return;
         }
         case 1:
            this.connection.showInfoPanel(this.request, true);
            return;
         case 2: {
            // When level exceeds one, an amount is asked for first, and an already open
            // AmountDialog is brought forward instead of opening a second one; otherwise one unit
            // is confirmed for destruction directly.
            short level = this.request.source.level;
            if(level > 1) {
               AmountDialog dialog = (AmountDialog)(ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class));
               if(dialog != null) {
                  DialogRegistry.bringToFront(dialog);
               } else {
                  String message = Strings2.format(1432, Strings2.get(this.request.info.nameId));
                  AmountDialog newDialog = new AmountDialog(message, level, new ValueCallback2(this.connection, this.request, 0), this.connection);
                  App.instance.addDialog(newDialog);
               }
            } else {
               this.connection.confirmDestroy(this.request, (short)1);
            }
            return;
         }
         case 3:
            this.connection.onItemClicked(this.request);
            return;
         case 4:
            this.connection.onItemClicked(this.request);
            return;
         case 5:
            // This shows a message and stops while a controller is active or the license state is
            // active. After that, only items whose definition has flag 32768 send the slot packet,
            // and all others do nothing.
            if(AppState.activeController != null || AppState.licenseState.isActive()) {
               App.instance.showMessage(Strings2.get(6002));
               return;
            }

            if(this.request == null) {
               return;
            }

            ItemDef def = this.request.info.owner;
            if(def == null) {
               return;
            }

            if(def.hasFlag(32768)) {
               SlotInfo flaggedSource = this.request.source;
               this.connection.sendPacket(flaggedSource.slot, flaggedSource.timeSpan, zero, (short)1, (byte)1);
            }
            return;
         default:
            this.connection.sendPacket((short)372, zero, this.request.source.timeSpan, (short)0, (byte)-1);
      }
   }
}
