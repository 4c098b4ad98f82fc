/*
 * Message that reads one phase byte and then, when a controller exists and is not active, prints a
 * ListItemRow module's title with that phase to standard output.
 */
package app.core;

import java.io.PrintStream;

public final class StateLogger extends Message2 {

   public byte phase;

   @Override
   public final void readFields() {
      // apply prints whatever phase holds, which stays 0 until readFields has run.
      byte value = buffer.get();
      this.phase = value;
   }

   @Override
   public final void apply() {
      TileGameState controller = AppState.activeController;
      if (controller != null && !controller.active) {
         Module module = controller.getPlayerState(controller.getPlayerIndex());
         if (module instanceof CompositeModule) {
            // For a composite module, the slot at the controller's turn index is tested instead.
            module = module.getSlotAt(controller.turnIndex);
         }

         if (module instanceof ListItemRow) {
            String title = module.getTitle();
            byte current = this.phase;
            // A title "Row" with phase 3 prints "Row 3". String.valueOf turns a null title into
            // "null".
            StringBuilder builder = (new StringBuilder(String.valueOf(title))).append(" ");
            String line = builder.append(current).toString();
            PrintStream out = System.out;
            out.println(line);
            ListItemRow row = (ListItemRow) module;
         }
      }
   }
}
