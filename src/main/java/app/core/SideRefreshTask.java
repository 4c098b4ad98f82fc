/*
 * Battle task that refreshes one side, chosen by the mode value. Mode 0 schedules the other
 * player's tiles, 1 and 2 mark the other or the own player state dirty, and anything else
 * schedules the own player's tiles.
 */
package app.core;

public final class SideRefreshTask implements BattleTask {
   public final int scenecontext;
   public final SceneContext castin;

   public SideRefreshTask(SceneContext castin2, int scenecontext2) {
      this.scenecontext = scenecontext2;
      this.castin = castin2;
   }

   @Override
   public final void run() {
      switch (this.scenecontext) {
         case 0:
            ScreenBase.scheduleUnits(this.castin.battle.tiles[this.castin.battle.getOtherPlayerIndex()]);
            break;
         case 1:
            this.castin.battle.getPlayerState(this.castin.battle.getOtherPlayerIndex()).dirty = true;
            break;
         case 2:
            this.castin.battle.getPlayerState(this.castin.battle.getPlayerIndex()).dirty = true;
            break;
         // Covers 3 and every other unlisted value, including negatives.
         default:
            ScreenBase.scheduleUnits(this.castin.battle.tiles[this.castin.battle.getPlayerIndex()]);
            break;
      }
   }
}
