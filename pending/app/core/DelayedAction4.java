package app.core;

public final class DelayedAction4 implements Runnable {
   public final int mode;
   public final ClauseFailurePanel owner;

   public DelayedAction4(ClauseFailurePanel owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ClauseFailurePanel panel = this.owner;
      switch(mode) {
      case 0:
         panel.setSelection((byte)-1);
         break;
      default:
         panel.setSelection((byte)(((SetDefinition)panel.clauseTable.selector.getSelected()).id + 1));
      }
   }
}
