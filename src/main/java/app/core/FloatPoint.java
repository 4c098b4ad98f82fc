/*
 * A view fitted with the EASE_IN curve from two floats, optionally tied to a camera.
 */
package app.core;

public final class FloatPoint extends FittedView {
   public FloatPoint(float f, float f1) {
      super(CurveTypes.EASE_IN, f, f1);
   }

   public FloatPoint(float f, float f1, AbstractCamera camera) {
      super(CurveTypes.EASE_IN, f, f1, camera);
   }
}
