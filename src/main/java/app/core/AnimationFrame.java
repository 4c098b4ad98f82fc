/*
 * Keyframe of a tinted, scaled sprite animation that holds a drawable, a color, and scale and
 * anchor values, with its duration stored in mCapacity. emit blends each value toward the next
 * frame by the share of this frame's duration that has elapsed. It multiplies the result into the
 * sink's tint, draws the drawable in the scaled box, then restores the tint. Capacity and size
 * report the drawable's width and height, and the frame serves as its own state.
 */
package app.core;

public final class AnimationFrame extends Emitter {
    public final Layered drawable;
    /**
     * the interpolated values are also applied to the current render color.
     */
    public final float red, green, blue, alpha;

    /**
     * the interpolated values are multiplied with the animation dimensions to calculate the frame coordinates.
     */
    public final float scaleX, scaleY, anchorX, anchorY;

    public AnimationFrame(int dur, Layered drawable, ColorValue color, float scaleX, float scaleY,
        float anchorX, float anchorY) {
        // Negative durations are rejected; zero is accepted.
        if (dur < 0) {
            throw new IllegalArgumentException("duration");
        }
        mCapacity = dur;
        this.drawable = drawable;
        this.red = color.red();
        this.green = color.green();
        this.blue = color.blue();
        this.alpha = color.alpha();
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    @Override
    public final int getCapacity() {
        return drawable.getWidth();
    }

    @Override
    public final int getSize() {
        return drawable.getHeight();
    }

    public static float lerp(float start, float end, float alpha) {
        return ConversionUtils.scaleAndOffset(end, start, alpha, start);
    }

    @Override
    public final void emit(int elapsed, AnimationFrame next, int x, int y, int width, int height, ScaledEffect effect, AnimationState sprite) {
        final float r;
        final float g;
        final float b;
        final float a;
        final float sx;
        final float sy;
        final float ax;
        final float ay;
        if (next != null) {
            // Share of this frame already played; 50 elapsed of a 200 duration gives 0.25.
            final float v0 = (float) elapsed / mCapacity;
            r = lerp(red, next.red, v0);
            g = lerp(green, next.green, v0);
            b = lerp(blue, next.blue, v0);
            a = lerp(alpha, next.alpha, v0);
            sx = lerp(scaleX, next.scaleX, v0);
            sy = lerp(scaleY, next.scaleY, v0);
            ax = lerp(anchorX, next.anchorX, v0);
            ay = lerp(anchorY, next.anchorY, v0);
        } else {
            r = red;
            g = green;
            b = blue;
            a = alpha;
            sx = scaleX;
            sy = scaleY;
            ax = anchorX;
            ay = anchorY;
        }

        Marker graphics = effect.lastSink;
        TintedGraphics tinted = (TintedGraphics) graphics;
        // Each channel is this frame's value times the effect's matching scale, multiplied into
        // the existing tint.
        tinted.tint = tinted.tint.multiply(effect.scaleA * r, effect.scaleB * g, effect.scaleC * b, effect.scaleD * a);

        // With width 100, sx 0.5 and ax 0.5, w is 50 and x shifts by 25, centering the smaller
        // box; ax 0 keeps it at the left edge.
        int w = (int) (width * sx);
        int h = (int) (height * sy);
        // The tint is restored in finally, so a draw that throws does not leave it multiplied for
        // later drawing.
        try {
            drawable.applyLayer(effect.lastSink, sprite, x + (int) ((width - w) * ax), y + (int) ((height - h) * ay), w, h);
        } finally {
            ((TintedGraphics) effect.lastSink).restore();
        }
    }

    /**
     * All fields are final, so one instance can act as its own state.
     */
    @Override
    public final AnimationFrame createState() {
        return this;
    }
}
