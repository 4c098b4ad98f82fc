/*
 * Fill and stroke attributes of one vector path. Fill and stroke colors live in the state fields
 * of two Holder2 objects, and alpha, width, miter, join, cap and trim values are kept as plain
 * fields. accepts pushes a new drawable state into both colors, and isEnabled reports whether
 * either color changes with state. The color getters and setters read and write Holder2.state
 * directly.
 */
package app.core;

import android.graphics.Paint;

public final class VectorPathStyle extends VectorPathBase {
   public float fillAlpha;
   public Holder2 fillData;
   public float strokeAlpha;
   public Holder2 strokeData;
   public float strokeMiter;
   public Paint.Join strokeJoin;
   public Paint.Cap strokeCap;
   public float strokeWidth;
   public float trimPathEnd;
   public float trimPathOffset;
   public float trimPathStart;

   @Override
   public final boolean accepts(int[] state) {
      // The non-short-circuit | updates the stroke color even when the fill color already changed,
      // and returns true if either changed.
      return this.fillData.updateColorForState(state) | this.strokeData.updateColorForState(state);
   }

   @Override
   public final boolean isEnabled() {
      // The result is true when at least one of the two colors depends on drawable state.
      return this.fillData.hasStatefulColor() || this.strokeData.hasStatefulColor();
   }

   public float getFillAlpha() {
      return this.fillAlpha;
   }

   public int getFillColor() {
      // The current fill color is whatever value was last stored in fillData.state, either by
      // setFillColor or by a state update.
      return this.fillData.state;
   }

   public float getStrokeAlpha() {
      return this.strokeAlpha;
   }

   public int getStrokeColor() {
      return this.strokeData.state;
   }

   public float getStrokeWidth() {
      return this.strokeWidth;
   }

   public float getTrimPathEnd() {
      return this.trimPathEnd;
   }

   public float getTrimPathOffset() {
      return this.trimPathOffset;
   }

   public float getTrimPathStart() {
      return this.trimPathStart;
   }

   public void setFillAlpha(float fillAlpha) {
      this.fillAlpha = fillAlpha;
   }

   public void setFillColor(int color) {
      this.fillData.state = color;
   }

   public void setStrokeAlpha(float strokeAlpha) {
      this.strokeAlpha = strokeAlpha;
   }

   public void setStrokeColor(int color) {
      this.strokeData.state = color;
   }

   public void setStrokeWidth(float strokeWidth) {
      this.strokeWidth = strokeWidth;
   }

   public void setTrimPathEnd(float trimPathEnd) {
      this.trimPathEnd = trimPathEnd;
   }

   public void setTrimPathOffset(float trimPathOffset) {
      this.trimPathOffset = trimPathOffset;
   }

   public void setTrimPathStart(float trimPathStart) {
      this.trimPathStart = trimPathStart;
   }

   /**
    * When this constructor is used, fillData and strokeData stay null until something assigns
    * them, and the color methods need them set.
    */
   public VectorPathStyle() {
   }

   public VectorPathStyle(VectorPathBase source) {
      super(source);
   }
}
