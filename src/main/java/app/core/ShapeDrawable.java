/*
 * Paints a shape from its ShapeConstantState. Each draw picks the fill and stroke colours for the
 * current view state and scales their alpha by the state's alpha and opacity. It then builds a
 * path from the bounds, the insets and the four corner sizes. The setters write into the constant
 * state and invalidate, so the next draw uses the change. The paints, rect and path fields are
 * reused on every draw.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The material shape drawable: fills (and strokes) the shape its ShapeConstantState describes,
 * a rectangle whose four corners are rounded by the appearance's corner sizes.
 */
public class ShapeDrawable extends Drawable {

    public ShapeConstantState constantState;
    /** Set when the state changed and the paints must be refreshed before the next draw. */
    public boolean needsRedraw;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    public ShapeDrawable(ShapeConstantState state) {
        this.constantState = state;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        ShapeConstantState s = constantState;
        int[] stateSet = getState();
        // The combined alpha. For example, 0.5 times an opacity of 255 is 127.5, which rounds to
        // 128.
        int alpha = Math.round(s.alpha * s.opacity);
        // Without a fill tint the colour is 0, which is fully transparent.
        fillPaint.setColor(s.fillTint != null ? s.fillTint.getColorForState(stateSet, s.fillTint.getDefaultColor()) : 0);
        // Scales the tint's own alpha. A combined 128 with a tint alpha of 255 gives 128.
        fillPaint.setAlpha(alpha * fillPaint.getAlpha() / 255);
        rect.set(getBounds());
        // Explicit bounds in the state take the place of the drawable's own bounds.
        if (s.bounds != null) {
            rect.set(s.bounds);
        }
        // Shrinks the left and right sides by insetLeft each, and the top and bottom by insetTop
        // each.
        rect.inset(s.insetLeft, s.insetTop);
        buildPath(rect);
        if (s.paintStyle != Paint.Style.STROKE) {
            canvas.drawPath(path, fillPaint);
        }
        // FILL_AND_STROKE draws both, with the stroke over the fill. A zero width or no stroke
        // tint skips the stroke.
        if (s.paintStyle != Paint.Style.FILL && s.strokeWidth > 0 && s.strokeTint != null) {
            strokePaint.setStrokeWidth(s.strokeWidth);
            strokePaint.setColor(s.strokeTint.getColorForState(stateSet, s.strokeTint.getDefaultColor()));
            strokePaint.setAlpha(alpha * strokePaint.getAlpha() / 255);
            canvas.drawPath(path, strokePaint);
        }
        needsRedraw = false;
    }

    private void buildPath(RectF bounds) {
        path.reset();
        ShapeAppearance shape = constantState.shape;
        // Only the top-left size is checked. Once it is set, the other three sizes are read too.
        if (shape == null || shape.topLeftCornerSize == null) {
            path.addRect(bounds, Path.Direction.CW);
            return;
        }
        float tl = shape.topLeftCornerSize.measureBounds(bounds) * constantState.scale;
        float tr = shape.topRightCornerSize.measureBounds(bounds) * constantState.scale;
        float br = shape.bottomRightCornerSize.measureBounds(bounds) * constantState.scale;
        float bl = shape.bottomLeftCornerSize.measureBounds(bounds) * constantState.scale;
        // Passes the x and y radius for each corner, clockwise from the top left.
        path.addRoundRect(bounds, new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    public void setFillColor(ColorStateList fillColor) {
        // Compares references, so only a different list object triggers a repaint.
        if (constantState.fillTint != fillColor) {
            constantState.fillTint = fillColor;
            onStateChange(getState());
        }
    }

    public void setShapeAppearanceModel(ShapeAppearance shape) {
        constantState.shape = shape;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        if (constantState.opacity != alpha) {
            constantState.opacity = alpha;
            needsRedraw = true;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful whenever either tint varies by state, so the framework calls
        // onStateChange.
        return super.isStateful()
            || (constantState.fillTint != null && constantState.fillTint.isStateful())
            || (constantState.strokeTint != null && constantState.strokeTint.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Colours are picked again in draw, so invalidating is enough.
        invalidateSelf();
        return true;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }
}
