package app.core;

public final class ThrottledProgressAnimator extends ProgressBar {
   public long lastUpdateTime;
   public float targetValue;

   // Moves toward the target by at most 0.01 per step, no more often than every 10 time units.
   @Override
   public final void onDraw(DrawContext context) {
      float current = this.progress;
      float target = this.targetValue;
      // The check is strict, so more than 10 units must pass. Min also makes a lower target land
      // in a single step.
      if (current != target && this.lastUpdateTime + 10L < Clock2.now) {
         super.setProgress(Math.min(current + 0.01F, target));
         this.lastUpdateTime = Clock2.now;
      }

      super.onDraw(context);
   }

   @Override
   public final void setProgress(float value) {
      // Zero resets the shown progress at once. Any other value only moves the target.
      if (value == 0.0F) {
         super.setProgress(0.0F);
      }

      this.targetValue = value;
   }
}
