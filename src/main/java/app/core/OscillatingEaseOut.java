/*
 * Mirrors the ease-in spring: it evaluates the spring at 1 − x and subtracts the result from 1.
 */
package app.core;

/**
 * The spring swinging out: it overshoots and settles at 1.
 */
public class OscillatingEaseOut extends OscillatingEaseInOut {
    public OscillatingEaseOut(float base, float exponent, int bounces, float scale) {
        super(base, exponent, bounces, scale);
    }

    @Override
    public float ease(float x) {
        // At x = 0 the mirrored sine is about 0, which would give 1, so 0 is returned to start the
        // curve at 0.
        if (x == 0.0F) {
            return 0.0F;
        }
        x = 1.0F - x;
        return 1.0F - (float) Math.pow(this.base, this.exponent * (x - 1.0F)) * (float) Math.sin(x * this.bounces) * this.scale;
    }
}
