/*
 * A session timer that runs one of two tasks, chosen by `mode`. Mode 0, from the text constructor,
 * writes `target` into a `BattleText` once. Mode 2, from the action constructor, rotates one row
 * of the battle grid, renumbers and redraws its units, notifies the active screen and refreshes
 * the slot panels. `paused` means different things per mode: in mode 0 it records that the text
 * was already written, and in mode 2 it holds the rotation direction.
 */
package app.core;

public final class TaskAction extends SessionTimer2 {
   public final int mode;
   public final Object owner;
   public final Object target;
   public boolean paused;

   public final AppHelper getHandler() {
      switch (this.mode) {
         case 0:
            return AppHelper.encoderDefault;
         default:
            return AppHelper.timerDefault;
      }
   }

   public final boolean isActive() {
      switch (this.mode) {
         case 0:
            // In mode 0 this becomes true only after `onTimeout` has run once. Mode 2 always
            // reports active.
            return this.paused;
         default:
            return true;
      }
   }

   public final void onTimeout() {
      switch (this.mode) {
         case 0:
            if (!this.paused) {
               // Setting the flag first makes later timeouts do nothing.
               this.paused = true;
               ((BattleText)this.owner).setText(Integer.MAX_VALUE, (String)this.target);
            }

            return;
         default:
            BattleScreen2 screen = (BattleScreen2)this.target;
            byte row = ((TextBuilderAction)this.owner).typeCode;
            boolean forward = this.paused;
            TileGameState battle = screen.battle;
            BattleUnit[][] tiles = battle.tiles;
            int lastIndex;
            // Forward rotates left: [a, b, c] becomes [b, c, a]. Otherwise it rotates right: [a,
            // b, c] becomes [c, a, b]. Both read index 0 or the last index, so the row must be
            // non-empty.
            if (forward) {
               int length = tiles[row].length;
               BattleUnit firstUnit = tiles[row][0];
               lastIndex = length - 1;
               System.arraycopy(tiles[row], 1, tiles[row], 0, lastIndex);
               tiles[row][lastIndex] = firstUnit;
            } else {
               BattleUnit[] units = tiles[row];
               lastIndex = units.length - 1;
               BattleUnit lastUnit = units[lastIndex];
               System.arraycopy(units, 0, units, 1, lastIndex);
               units[0] = lastUnit;
            }

            int index = 0;

            while(true) {
               if (index < tiles[row].length) {
                  BattleUnit unit = tiles[row][index];
                  if (unit != null) {
                     // After the shift, each unit's stored index must match its new slot before it
                     // redraws.
                     unit.positionIndex = (byte)index;
                     unit.renderModels();
                  }

                  ++index;
                  continue;
               }

               ScreenBase activeScreen = AppState.gameLoop.screen;
               if (activeScreen != null) {
                  // Passes whether the rotated row belongs to the player, and the direction.
                  activeScreen.onFocus(row == battle.getPlayerIndex(), forward);
               }

               // The slots are refreshed before the per-slot panels are set below.
               screen.updateSlots(false);
               BattleUnit[] rowUnits = battle.tiles[row];

               for(int slot = 0; slot < rowUnits.length; ++slot) {
                  BasePanel panel = screen.getSlotAt(row, (byte)slot);
                  BattleUnit slotUnit = rowUnits[slot];
                  // A panel is shown only for an occupied slot whose unit state is not active.
                  // Empty slots and active units hide it.
                  if (slotUnit != null && !slotUnit.unitState.isActive()) {
                     panel.setVisible(true);
                     panel.updateItemState(rowUnits[slot]);
                  } else {
                     panel.setVisible(false);
                  }
               }

               return;
            }
      }
   }

   public TaskAction(TextBuilderAction action, BattleScreen2 screen, boolean forward) {
      super();
      this.mode = 2;
      this.owner = action;
      this.target = screen;
      this.paused = forward;
   }

   public TaskAction(String text, BattleText battleText) {
      super();
      this.mode = 0;
      this.paused = false;
      this.target = text;
      this.owner = battleText;
   }
}
