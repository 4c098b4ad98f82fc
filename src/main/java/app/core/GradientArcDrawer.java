/*
 * Paints a soft shadow for an ArcSegment by filling its arc with a RadialGradient whose colour and
 * stop arrays are the static ones on ShadowRenderer, so each call overwrites them. A negative
 * sweep uses the segment's own bounds with colours ordered far to near. Any other sweep builds a
 * wedge path from the bounds, grows the oval by n, orders colours near to far and clips the wedge
 * out before drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class GradientArcDrawer extends CanvasDrawer {
    public final ArcSegment shape;

    public GradientArcDrawer(final ArcSegment shape) {
        this.shape = shape;
    }

    @Override
    public final void drawTo(final Matrix matrix, final ShadowRenderer shadowStyle2, int n, final Canvas canvas) {
        final ArcSegment shape = this.shape;
        final float startAngle = shape.startAngle;
        final float sweepAngle = shape.sweepAngle;
        final RectF rectF;
        rectF = new RectF(shape.left, shape.top, shape.right, shape.bottom);
        final boolean clockwise = sweepAngle < 0.0f;
        final Path path;
        path = shadowStyle2.path;
        int[] fourColors;
        fourColors = ShadowRenderer.fourColors;
        if (clockwise) {
            fourColors[0] = 0;
            fourColors[1] = shadowStyle2.shadowAlphaFar;
            fourColors[2] = shadowStyle2.shadowAlphaMid;
            fourColors[3] = shadowStyle2.shadowAlphaNear;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // The path was already taken from the original bounds, so only the gradient oval grows
            // by n on every side.
            rectF.inset(-n, -n);
            fourColors[0] = 0;
            fourColors[1] = shadowStyle2.shadowAlphaNear;
            fourColors[2] = shadowStyle2.shadowAlphaMid;
            fourColors[3] = shadowStyle2.shadowAlphaFar;
        }
        final float radius = rectF.width() / 2.0f;
        // A zero or negative width draws nothing, which also keeps n / radius from dividing by
        // zero.
        if (!(radius <= 0.0f)) {
            // the gradient fades over the last n pixels of the radius
            final float innerStop = 1.0f - n / radius;
            final float[] fourStops = ShadowRenderer.fourStops;
            fourStops[1] = innerStop;
            // The middle stop sits halfway between innerStop and 1: radius 50 and n 10 give stops
            // 0.8 and 0.9.
            fourStops[2] = (1.0f - innerStop) / 2.0f + innerStop;
            final RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), radius, fourColors, fourStops, Shader.TileMode.CLAMP);
            final Paint blurPaint = shadowStyle2.blurPaint;
            blurPaint.setShader((Shader) radialGradient);
            canvas.save();
            canvas.concat(matrix);
            // Scaling y by height over width turns the circular gradient into the oval of the
            // bounds.
            canvas.scale(1.0f, rectF.height() / rectF.width());
            if (!clockwise) {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, shadowStyle2.clearPaint);
            }
            canvas.drawArc(rectF, startAngle, sweepAngle, true, blurPaint);
            canvas.restore();
        }
    }
}
