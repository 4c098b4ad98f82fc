/*
 * Runs one step that moves the host view's drawX toward target by step. If the next step would
 * reach or pass the target, drawX is clamped to it and the host's pending flag is cleared.
 * Otherwise the host is asked to schedule another tick.
 */
package app.core;

public final class ProgressTick implements Runnable {
   public final AnimationController host;
   public final int target;
   public final int step;

   public ProgressTick(AnimationController var1, int var2, int var3) {
      this.host = var1;
      this.target = var2;
      this.step = var3;
   }

   @Override
   public void run() {
      AnimationController var1 = this.host;
      SpriteDrawable var2 = var1.view;
      int var3 = var2.drawX;
      int var4 = this.target;
      if(var3 < var4) {
         int var5 = this.step;
         // Example: drawX 90, target 100, step 15 gives 105 >= 100, so drawX becomes exactly 100
         // and no further tick is scheduled.
         if(var3 + var5 >= var4) {
            var2.drawX = var4;
            var1.pending = false;
         } else {
            var2.drawX = var3 + var5;
            var1.scheduleRefresh(var5, var4);
         }
      } else {
         // A view already at or past the target is left unchanged; only pending is cleared.
         var1.pending = false;
      }
   }
}
