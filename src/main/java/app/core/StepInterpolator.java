/*
 * Steps an animation through a sequence of durations, giving each step an equal share of the
 * output. Time spent inside a step is spread linearly over that step's share.
 */
package app.core;

import android.animation.TimeInterpolator;

public final class StepInterpolator implements TimeInterpolator {
   public int[] steps;
   public int stepCount;
   public int totalDuration;

   @Override
   public final float getInterpolation(float input) {
      // Adding 0.5 rounds the elapsed time to the nearest unit.
      int elapsed = (int)(input * (float)this.totalDuration + 0.5F);
      int count = this.stepCount;
      int[] steps = this.steps;

      // Finds the step the elapsed time falls into
      int index;
      for(index = 0; index < count; ++index) {
         int step = steps[index];
         if (elapsed < step) {
            break;
         }

         elapsed -= step;
      }

      float position = (float)index;
      float total = (float)count;
      float fraction = 0.0F;
      if (index < count) {
         // For steps {100, 300} with a total of 400 and input 0.5, elapsed is 200, which leaves
         // 100 in step 1, giving 1/2 + 100/300/2 ≈ 0.667; time past all steps yields 1.0.
         fraction = (float)elapsed / (float)steps[index] / total;
      }

      return position / total + fraction;
   }
}
