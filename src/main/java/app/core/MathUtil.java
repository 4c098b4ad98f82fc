/*
 * Holds shared interpolator instances and small numeric helpers. lerp hands off to a
 * scale-and-offset helper. lerpInt rounds. clampMap pins the value to the ends outside the input
 * range and maps it linearly inside.
 */
package app.core;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class MathUtil {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final AccelerateCurve accelerateInterpolator = new AccelerateCurve();
  public static final OvershootCurve overshootInterpolator = new OvershootCurve();
  public static final BounceCurve bounceInterpolator = new BounceCurve();

  static {
    new DecelerateInterpolator();
  }

  public static float lerp( float fromV, float toV, float progress ) {
    return ConversionUtils.scaleAndOffset( toV, fromV, progress, fromV );
  }

  public static int lerpInt( int minV, int maxV, float progress ) {
    // Rounds the scaled span before adding the base: lerpInt(10, 20, 0.25f) gives round(2.5) = 3,
    // so the result is 13.
    return Math.round( progress * ( maxV - minV ) ) + minV;
  }

  public static float clampMap( float c, float d, float a, float b, float value ) {
    if( value <= a ) {
      return c;
    } else if( value >= b ) {
      return d;
    }
    // The division is reached only when a < value < b, so a equal to b never divides by zero. For
    // clampMap(0, 10, 2, 4, 3) the fraction is 0.5.
    return lerp( c, d, (value - a) / ( b - a ) );
  }
}
