/*
 * Runnable for the gem puzzle screen that always ends by closing MainHud.instance's popup and
 * clearing the field. Cases 0 and 1 only close the popup. Any other case first sends an action
 * through the license state, built from the screen's slot source, its cached target and the
 * selected gem.
 */
package app.core;

public final class ReleaseTask implements Runnable {
   public final int caseIndex;
   public final GemPuzzleScreen owner;

   public ReleaseTask(GemPuzzleScreen owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.caseIndex) {
      case 0: {
         GemPuzzleScreen screen = this.owner;
         // getClass throws NullPointerException when owner is null, so a missing owner fails here
         // before the popup is touched.
         screen.getClass();
         MainHud hud = MainHud.instance;
         Widget popup = hud.popup;
         if (popup != null) {
            popup.close();
            hud.popup = null;
         }
         break;
      }
      case 1: {
         GemPuzzleScreen screen = this.owner;
         screen.getClass();
         MainHud hud = MainHud.instance;
         Widget popup = hud.popup;
         if (popup != null) {
            popup.close();
            hud.popup = null;
         }
         break;
      }
      default: {
         GemPuzzleScreen screen = this.owner;
         screen.getClass();
         GameSession licenseState = AppState.licenseState;
         SlotInfo slotInfo = screen.assets.source;
         short slot = slotInfo.slot;
         TimeSpan timeSpan = slotInfo.timeSpan;
         PokemonInstance gameState = screen.gameState;
         // The cache must hold a TimeSpan here, or the cast throws ClassCastException.
         TimeSpan target = (TimeSpan)gameState.cache;
         short[] values = gameState.effectiveInfo.values;
         // The gem is the one at selectedIndex, passed through BufferChecks.indexOf with the target's
         // effective values.
         licenseState.applyAction(slot, timeSpan, target, (short)1, (byte)BufferChecks.indexOf((short)screen.gemTypes[screen.selectedIndex], values));
         // The popup closes only after applyAction returns, so an exception there leaves it open.
         MainHud hud = MainHud.instance;
         Widget popup = hud.popup;
         if (popup != null) {
            popup.close();
            hud.popup = null;
         }
      }
      }

   }
}
