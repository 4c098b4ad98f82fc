/*
 * Runnable for an EditableValueWidget step. Action 0 is the repeat tick while a button is held.
 * Any other action performs a single onStep(75).
 */
package app.core;

public final class ValueStepAction implements Runnable {
   public final int action;
   public final EditableValueWidget owner;

   public ValueStepAction(EditableValueWidget owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int action = this.action;
      EditableValueWidget owner = this.owner;
      switch(action) {
      case 0:
         if(owner.inputHandler != null) {
            // When bit 0 is clear on both buttons' states, the repeat handler is cancelled instead
            // of stepping.
            if((owner.incButton.state.state & 1) == 0 && (owner.decButton.state.state & 1) == 0) {
               owner.inputHandler.cancel();
            } else {
               ScheduledTask handler = owner.inputHandler;
               int delay = handler.delayCounter;
               // A step runs only when delayCounter is at most 0. A paused handler whose counter
               // is exactly -1 is skipped. Each step then reschedules the handler.
               if(delay <= 0 && (!handler.paused || delay != -1)) {
                  owner.onStep(300);
                  owner.inputHandler.schedule();
               }
            }
         }

         return;
      default:
         owner.onStep(75);
         return;
      }

   }
}
