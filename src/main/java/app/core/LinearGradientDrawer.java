/*
 * Draws a soft shadow strip along the line from a start point to a LineToPath end point using a
 * three-colour vertical gradient. The strip is built in a local frame whose x-axis runs along the
 * line, then placed by translating to the start and rotating by the line's angle. Colours come
 * from the ShadowRenderer style, and the gradient stops are shared static arrays.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class LinearGradientDrawer extends CanvasDrawer {
   public final LineToPath point;
   public final float startX;
   public final float startY;

   public LinearGradientDrawer(LineToPath point, float startX, float startY) {
      this.point = point;
      this.startX = startX;
      this.startY = startY;
   }

   public final float getAngle() {
      LineToPath target = this.point;
      float deltaY = target.lineY - this.startY;
      float deltaX = target.lineX - this.startX;
      // atan of dy/dx gives -90 to 90 degrees; a vertical line gives ±Infinity and so ±90, and a
      // zero-length line gives NaN.
      return (float)Math.toDegrees(Math.atan(deltaY / deltaX));
   }

   @Override
   public final void drawTo(Matrix source, ShadowRenderer style, int threshold, Canvas output) {
      LineToPath target = this.point;
      float lineY = target.lineY;
      float startY = this.startY;
      float lineX = target.lineX;
      float startX = this.startX;
      float length = (float)Math.hypot(lineY - startY, lineX - startX);
      // The rectangle's width is the line's length, e.g. 10 for a line from (0,0) to (6,8).
      RectF rect = new RectF(0.0F, 0.0F, length, 0.0F);
      Matrix transform = this.matrix;
      transform.set(source);
      // Pre-multiplying applies the translation and rotation before the source matrix, so the
      // local strip is rotated about the start, then moved there, then mapped by the caller's
      // transform.
      transform.preTranslate(startX, startY);
      transform.preRotate(this.getAngle());
      rect.bottom += (float)threshold;
      // Growing the bottom and then shifting up puts the strip just above the line; threshold 4
      // and length 10 give a rectangle from (0,-4) to (10,0).
      rect.offset(0.0F, (float)(-threshold));
      // The shared colour array is overwritten on each call, so it holds the latest style's
      // colours.
      int[] colors = ShadowRenderer.threeColors;
      colors[0] = style.shadowAlphaFar;
      colors[1] = style.shadowAlphaMid;
      colors[2] = style.shadowAlphaNear;
      Paint paint = style.softPaint;
      float left = rect.left;
      float top = rect.top;
      float bottom = rect.bottom;
      float[] stops = ShadowRenderer.threeStops;
      Shader.TileMode tileMode = Shader.TileMode.CLAMP;
      // The gradient runs top to bottom, from the far colour at the strip's outer edge to the near
      // colour at the line.
      paint.setShader(new LinearGradient(left, top, left, bottom, colors, stops, tileMode));
      // save and restore keep the concatenated transform from affecting later drawing on the
      // canvas.
      output.save();
      output.concat(transform);
      output.drawRect(rect, paint);
      output.restore();
   }
}
