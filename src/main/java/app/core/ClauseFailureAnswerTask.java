/*
 * Finishes a ClauseFailurePanel with a byte answer that depends on mode, when run.
 */
package app.core;

public final class ClauseFailureAnswerTask implements Runnable {
   public final int mode;
   public final ClauseFailurePanel owner;

   public ClauseFailureAnswerTask(ClauseFailurePanel owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ClauseFailurePanel panel = this.owner;
      switch(mode) {
      case 0:
         panel.finish((byte)-1);
         break;
      default:
         // Any mode other than 0 answers with the selected tree entry's id plus one, so an id of 0
         // gives 1. This keeps it apart from mode 0's -1.
         panel.finish((byte)(((SetDefinition)panel.container.tree.getSelected()).id + 1));
      }
   }
}
