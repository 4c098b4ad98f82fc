/*
 * Runs one of two actions on a UnitController, chosen by kind: kind 0 updates its border, and any
 * other kind clears its transitioning flag.
 */
package app.core;

public final class Callback implements Action2 {
   public final int kind;
   public final UnitController target;

   public Callback(UnitController target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void invoke() {
      int kind = this.kind;
      UnitController target = this.target;
      switch (kind) {
         case 0:
            target.updateBorder();
            return;
         default:
            target.transitioning = false;
      }
   }
}
