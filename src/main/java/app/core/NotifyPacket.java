/*
 * Message with no payload. When applied, it queues a TimeoutStep on the active controller, or does
 * nothing if no controller is active.
 */
package app.core;

public final class NotifyPacket extends Message2 {
   @Override
   public final void readFields() {
   }

   @Override
   public final void apply() {
      TileGameState controller = AppState.activeController;
      if (controller != null) {
         controller.addAction(new TimeoutStep());
      }

   }
}
