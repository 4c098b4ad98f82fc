/*
 * Runs one of two batch operations over battle units against a battle screen. Mode 0 enqueues a
 * transition to a new scene built from each unit. Any other mode clears each unit's tile
 * visibility and then rebuilds the stats of that unit's slot on the screen.
 */
package app.core;

public final class BatchTask implements Runnable {
   public final int mode;
   public final BattleUnit[] items;
   public final BattleScreen2 target;

   public BatchTask(BattleUnit[] items, BattleScreen2 target, int mode) {
      this.mode = mode;
      this.items = items;
      this.target = target;
   }

   public final void run() {
      int mode = this.mode;
      BattleScreen2 target = this.target;
      int index = 0;
      BattleUnit[] items = this.items;
      int length;
      switch(mode) {
      case 0:
         length = items.length;

         for(int i = 0; i < length; ++i) {
            BattleUnit unit = items[i];
            target.enqueue(new TransitionOp((byte)0, new FeverDreamsScene(unit)));
         }
         break;
      default:
         length = items.length;

         while(index < length) {
            BattleUnit unit = items[index];
            unit.clearTileVisibility();
            target.getClass();
            byte position = unit.positionIndex;
            // The slot is looked up by the unit's teamIndex and positionIndex, after its
            // visibility is cleared.
            target.getSlotAt(unit.teamIndex, position).rebuildStats();
            ++index;
         }
      }

   }
}
