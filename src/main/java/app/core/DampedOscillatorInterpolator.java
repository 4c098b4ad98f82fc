/*
 * Eases progress as 1 minus the sine of (remaining fraction × frequency), scaled by amplitude and
 * by base raised to −progress × exponent; progress 0 returns exactly 0.
 */
package app.core;

public final class DampedOscillatorInterpolator extends ElasticEase {
   @Override
   public final float ease(float progress) {
      if(progress == 0.0F) {
         return 0.0F;
      } else {
         float inverse = 1.0F - progress;
         float decay = (float)Math.pow((double)this.base, (double)((inverse - 1.0F) * this.exponent));
         return 1.0F - MathUtils.sinTable(inverse * this.frequency) * decay * this.amplitude;
      }
   }

   public DampedOscillatorInterpolator(float base, float exponent, int bounces, float amplitude) {
      super(base, exponent, bounces, amplitude);
   }
}
