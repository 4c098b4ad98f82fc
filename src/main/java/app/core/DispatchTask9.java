package app.core;

/**
 * Runnable that hands its owner screen and target unit to TypedShortInstruction.dispatch. The mode
 * field selects a switch branch, but all four cases and the default make the same call after a
 * null check on the request.
 */
public final class DispatchTask9 implements Runnable {
   public final int mode;
   public final BattleScreen2 owner;
   public final BattleUnit target;
   public final TypedShortInstruction request;

   public DispatchTask9(TypedShortInstruction var1, BattleScreen2 var2, BattleUnit var3, int var4) {
      this.mode = var4;
      this.request = var1;
      this.owner = var2;
      this.target = var3;
   }

   @Override
   public void run() {
      switch(this.mode) {
      case 0:
      default:
         // getClass() throws NullPointerException if request is null, so dispatch never runs
         // without a request.
         this.request.getClass();
         TypedShortInstruction.dispatch((BattleScreen2)this.owner, this.target);
         break;
      case 1:
         this.request.getClass();
         TypedShortInstruction.dispatch((BattleScreen2)this.owner, this.target);
         break;
      case 2:
         this.request.getClass();
         TypedShortInstruction.dispatch((BattleScreen2)this.owner, this.target);
         break;
      case 3:
         this.request.getClass();
         TypedShortInstruction.dispatch((BattleScreen2)this.owner, this.target);
      }

   }
}
