/*
 * Back ease-in curve t*t*((1+tension)*t - tension); with tension 1 it gives 0 at t = 0.5 and 1 at
 * t = 1.
 */
package app.core;

public final class BackEaseIn extends Interpolation {
   public final float tension;

   public BackEaseIn(float tension) {
      this.tension = tension;
   }

   @Override
   public final float ease(float t) {
      float tension = this.tension;
      return t * t * ((1.0f + tension) * t - tension);
   }
}
