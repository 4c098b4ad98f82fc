/*
 * A Runnable that updates the selection on a PartyScreen for a BoxButton, in the way chosen by
 * phase. Phase 0 selects cell 0 and moves the screen's selection to that cell's centre. Any other
 * phase selects the button's current slot and then resets the cell to 0.
 */
package app.core;

public final class ViewUpdateTask implements Runnable {
   public final int phase;
   public final PartyScreen view;
   public final BoxButton target;

   public ViewUpdateTask(PartyScreen view, BoxButton target, int phase) {
      super();
      this.phase = phase;
      this.view = view;
      this.target = target;
   }

   /**
    * This two-argument form always builds a phase 0 task.
    */
   public ViewUpdateTask(BoxButton target, PartyScreen view) {
      super();
      this.phase = 0;
      this.target = target;
      this.view = view;
   }

   @Override
   public final void run() {
      int phase = this.phase;
      BoxButton button = this.target;
      PartyScreen screen = this.view;
      switch(phase) {
      case 0:
         ContextInfo info = button.state2;
         // The cell is selected before it is read back, so the centre is computed for cell 0; for
         // example, a cell at x 10 with width 40 gives centerX 30.
         info.selectCell(0);
         Widget cell = info.getCurrentCell();
         int centerX = cell.getX() + cell.getWidth() / 2;
         int centerY = cell.getY() + cell.getHeight() / 2;
         screen.moveSelectionTo(centerX, centerY);
         break;
      case 1:
         screen.selectSlot(button.currentIndex);
         button.state2.selectCell(0);
         break;
      // The default branch repeats case 1, so every phase other than 0 behaves the same way.
      default:
         screen.selectSlot(button.currentIndex);
         button.state2.selectCell(0);
      }

   }
}
