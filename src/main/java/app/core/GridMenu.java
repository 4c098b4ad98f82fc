/*
 * Runs a menu of Slot5 entries arranged row by row in a given number of columns, with a window and
 * a button placed from the viewport. isValidIndex turns directional input into moves of
 * selectedIndex, focuses the selected slot, activates it on confirm when enabled, and finishes
 * with -1 on back; it returns true for every input. isFinished and isReady always return false.
 */
package app.core;

public final class GridMenu extends AbstractTask2 {
   public int columns;
   public SizedWidget button;
   public Slot5[] slots;
   public Background window;
   public int selectedIndex;
   public static final int INDEX_NONE = 0;

   @Override
   public final void onResize(SharedLoggerContract contract) {
      int viewWidth = (int)AppState.gameLoop.viewport.viewWidth;
      this.window.resize(viewWidth, 240);
   }

   @Override
   public final void layoutChildren() {
      // The window is 800 by 115, centered horizontally, at 350 plus a quarter of the height
      // beyond 500: a 1280 by 720 viewport gives x 240 and y 405. The button gets its 128 by 24
      // size before being placed, since its bottom-right position uses that size.
      this.window.resize(800, 115);
      Viewport viewport = AppState.gameLoop.viewport;
      int offsetY = ((int)viewport.viewHeight - 500) / 4;
      this.window.setPosition((int)viewport.viewWidth / 2 - 400, 350 + offsetY);
      this.button.refresh();
      this.button.setSize(128, 24);
      this.button.setPosition(this.window.getRight() - this.button.width, this.window.getBottom() - this.button.height);
      this.refresh();
   }

   @Override
   public final boolean isValidIndex(int input) {
      Slot5[] slots = this.slots;
      int columns = this.columns;
      // Left and right stay inside the current row, up and down move by a whole row.
      if (DateFormats.matchesInput(input, ActionTypes.RIGHT)) {
         // With 4 columns, index 3 ends a row because (3+1)%4 is 0, so right does nothing there.
         if ((this.selectedIndex + 1) % columns != 0) {
            ++this.selectedIndex;
         }
      } else if (DateFormats.matchesInput(input, ActionTypes.LEFT)) {
         // Likewise index 4 begins a row because 5%4 is 1, so left does nothing there.
         if ((this.selectedIndex + 1) % columns != 1) {
            --this.selectedIndex;
         }
      } else if (DateFormats.matchesInput(input, ActionTypes.UP)) {
         if (this.selectedIndex - columns >= 0) {
            this.selectedIndex -= columns;
         }
      } else if (DateFormats.matchesInput(input, ActionTypes.DOWN) && this.selectedIndex + columns < slots.length) {
         this.selectedIndex += columns;
      }

      if (this.selectedIndex >= 0 && this.selectedIndex < slots.length) {
         DialogRegistry.setFocus(slots[this.selectedIndex]);
      }

      if (DateFormats.matchesInput(input, ActionTypes.CONFIRM) && this.isEnabled()) {
         Slot5 slot = slots[this.selectedIndex];
         if (slot.active) {
            slot.state.activate();
         }

         return true;
      } else {
         if (DateFormats.matchesInput(input, ActionTypes.BACK)) {
            this.finish((byte)-1);
         }

         return true;
      }
   }

   @Override
   public final boolean isFinished() {
      return false;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final void setRange(int start, int end) {
   }

   public GridMenu(byte id, MaterialType type) {
      super(id, type);
   }
}
