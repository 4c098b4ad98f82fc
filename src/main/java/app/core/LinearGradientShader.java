/*
 * Paints a linear gradient along one axis from color stops, each a position and a color. The
 * second constructor turns a GradientSpec into a stop array and a tile mode. applyLayer then picks
 * drawHorizontal or drawVertical by orientation; both push the alpha color onto the paint's tint
 * stack and apply the stop colors that fall inside the size. withOffset makes a copy that shares
 * paint, stops and mode and changes only the alpha color.
 */
package app.core;

import java.util.ArrayList;

public final class LinearGradientShader implements Layered {
    public final CanvasState paint;
    public final ScaledValue[] stops;
    /**
     * Length of one tile: the last stop's position, doubled in mirror mode.
     */
    public final float totalLength;
    public final WrapMode tileMode;
    public final Orientation orientation;
    public final ColorValue alphaColor;

    /**
     * Shares the other shader's stop array and settings by reference; only alphaColor differs.
     */
    public LinearGradientShader(
            LinearGradientShader other, ColorValue alphaColor) {
        this.paint = other.paint;
        this.orientation = other.orientation;
        this.tileMode = other.tileMode;
        this.stops = other.stops;
        this.totalLength = other.totalLength;
        this.alphaColor = alphaColor;
    }

    public LinearGradientShader(
            CanvasState paint,
            GradientSpec ref) {
        // An empty stop list is rejected before any field is set.
        if (((ArrayList) ref.current).size() < 1) {
            throw new IllegalArgumentException("Need at least 1 stop for a gradient");
        }
        this.paint = paint;
        this.orientation = (Orientation) ref.source;
        this.alphaColor = ColorValue.WHITE;
        // One color becomes two stops at 0 and 1 with SCALE mode, so it covers the whole size.
        if (((ArrayList) ref.current).size() == 1) {
            ColorValue colorValue = ((ScaledValue) ((ArrayList) ref.current).get(0)).reference;
            this.tileMode = WrapMode.SCALE;
            this.stops = new ScaledValue[] {
                new ScaledValue(0.0f, colorValue), new ScaledValue(1.0f, colorValue)
            };
            this.totalLength = 1.0f;
        } else {
            WrapMode wrapMode = (WrapMode) ref.store;
            if (wrapMode == WrapMode.MIRROR) {
                // Mirroring is done by appending the stops in reverse and repeating the doubled run.
                int size = ((ArrayList) ref.current).size();
                this.tileMode = WrapMode.REPEAT;
                // Example: stops at 0, 40 and 100 (size 3) give an array of 5 and totalLength 200;
                // the reversed copies land at 200-40=160 and 200-0=200, giving 0, 40, 100, 160,
                // 200.
                this.stops = new ScaledValue[(size * 2) - 1];
                for (int i = 0; i < size; i++) {
                    this.stops[i] = (ScaledValue) ((ArrayList) ref.current).get(i);
                }
                this.totalLength = this.stops[size - 1].scale * 2.0f;
                int next = size;
                for (int j = size - 2; j >= 0; j--) {
                    ScaledValue[] scaledValueArr = this.stops;
                    ScaledValue scaledValue = scaledValueArr[j];
                    scaledValueArr[next] =
                            new ScaledValue(this.totalLength - scaledValue.scale, scaledValue.reference);
                    next++;
                }
            } else {
                // The list order is kept as given; the draw loops stop at the first stop past the
                // edge, so later stops at smaller positions would be skipped.
                this.tileMode = wrapMode;
                ScaledValue[] scaledValueArr2 =
                        (ScaledValue[]) ((ArrayList) ref.current).toArray(new ScaledValue[0]);
                this.stops = scaledValueArr2;
                this.totalLength = scaledValueArr2[scaledValueArr2.length - 1].scale;
            }
        }
    }

    @Override
    public final void applyLayer(
            Marker obj,
            AnimationState keyFrameColor,
            int gradRectLeft,
            int offsetY,
            int width,
            int gradRectTop) {
        // Only width and the last parameter, used as height, reach the draw methods; the other
        // arguments are not read.
        if (this.orientation == Orientation.HORIZONTAL) {
            drawHorizontal(width, gradRectTop);
        } else {
            drawVertical(width, gradRectTop);
        }
    }

    public final void drawHorizontal(int width, int height) {
        // Nothing is drawn, and no tint is pushed, for a zero or negative size.
        if (width <= 0 || height <= 0) {
            return;
        }

        TintStack textPaint = paint.tint;
        TintStack colorFilter = textPaint.push(
                alphaColor.red(),
                alphaColor.green(),
                alphaColor.blue(),
                alphaColor.alpha());

        // Example with REPEAT, stops 0 and 50, totalLength 50, width 120: colors apply at 0, 50,
        // 50, 100, 100, then 150 reaches the edge and returns. Any mode other than REPEAT or SCALE
        // makes a single pass.
        if (tileMode != WrapMode.SCALE) {
            float tileOffset = 0.0f;
            // Only REPEAT lays out further tiles until the stops pass the edge.
            do {
                for (ScaledValue stop : stops) {
                    float stopX = stop.scale + tileOffset;
                    ColorValue color = stop.reference;
                    if (stopX >= width) {
                        return;
                    }
                    colorFilter.applyTo(color);
                }
                tileOffset += totalLength;
            } while (tileMode == WrapMode.REPEAT);
            return;
        }
        // SCALE applies every stop once without comparing positions to the size.
        for (ScaledValue stop : stops) {
            colorFilter.applyTo(stop.reference);
        }
    }

    /**
     * Rounds the last stop's position, so 99.6 gives 100; this is the gradient's length along its
     * axis.
     */
    public final int lastStop() {
        ScaledValue[] scaledValueArr = this.stops;
        return Math.round(scaledValueArr[scaledValueArr.length - 1].scale);
    }

    @Override
    public final Frame2 getState2() {
        return null;
    }

    @Override
    public final int getWidth() {
        // The cross axis always reports 1.
        return this.orientation == Orientation.HORIZONTAL ? lastStop() : 1;
    }

    @Override
    public final int getHeight() {
        return this.orientation == Orientation.HORIZONTAL ? 1 : lastStop();
    }

    @Override
    public final Layered withOffset(ColorValue offset) {
        // Multiplies the current alpha color by offset, so repeated calls compound.
        return new LinearGradientShader(this, this.alphaColor.multiply(offset));
    }

    /**
     * Mirrors drawHorizontal but checks stop positions against height.
     */
    public final void drawVertical(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }

        TintStack textPaint = paint.tint;
        TintStack colorFilter = textPaint.push(
                alphaColor.red(),
                alphaColor.green(),
                alphaColor.blue(),
                alphaColor.alpha());

        if (tileMode != WrapMode.SCALE) {
            float tileOffset = 0.0f;
            // Only REPEAT lays out further tiles until the stops pass the edge.
            do {
                for (ScaledValue stop : stops) {
                    float stopY = stop.scale + tileOffset;
                    ColorValue color = stop.reference;
                    if (stopY >= height) {
                        return;
                    }
                    colorFilter.applyTo(color);
                }
                tileOffset += totalLength;
            } while (tileMode == WrapMode.REPEAT);
            return;
        }
        for (ScaledValue stop : stops) {
            colorFilter.applyTo(stop.reference);
        }
    }
}
