/*
 * Hides the session's active layer if it is shown, then clears locked and pending and resets it.
 * Does nothing when no layer is active.
 */
package app.core;

public final class ResetSearchAction extends Message2 {
   @Override
   public final void apply() {
      GameSession host = (GameSession)this.getSession();
      LayerListener layer = host.session.scenes.activeLayer;

      if (layer != null) {
         if (layer.state.active) {
            layer.hide(false, true);
         }

         layer.locked = false;
         layer.pending = false;
         layer.reset();
      }
   }
}
